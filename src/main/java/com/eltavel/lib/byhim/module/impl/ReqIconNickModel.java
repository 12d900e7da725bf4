/*
 * Performs two lookups through ImMsgApi: reqFriendIconNickname by rongUserId and
 * reqGroupIconNickname by groupId. Each uses a createFitApi proxy whose Observable passes through
 * SchedulesSwitch.applySchedulers().
 */
package com.eltavel.lib.byhim.module.impl;

import com.eltavel.lib.byhim.api.ImMsgApi;
import com.eltavel.lib.byhim.bean.FriendsDetailEntity;
import com.eltavel.lib.byhim.bean.ImGroupInfoEntity;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

/**
 * Implements no module interface, so callers depend on this class directly.
 */
public class ReqIconNickModel extends BaseModel {

    public Observable<ResponseBody<FriendsDetailEntity>> reqFriendIconNickname(String rongUserId) {
        return createFitApi(ImMsgApi.class)
                .reqFriendIconNickname(rongUserId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    public Observable<ResponseBody<ImGroupInfoEntity>> reqGroupIconNickname(String groupId) {
        return createFitApi(ImMsgApi.class)
                .reqGroupIconNickname(groupId)
                .compose(SchedulesSwitch.applySchedulers());
    }
}

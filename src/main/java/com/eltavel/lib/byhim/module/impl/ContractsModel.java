/*
 * Forwards the IContractsModel calls for friends, friend applications, doctors and groups to
 * ContractsApi. Each method gets the proxy from createFitApi, calls one endpoint and passes the
 * Observable through SchedulesSwitch.applySchedulers(). sendFriendValidate and reqReCommend first
 * pack their arguments into a request object; the other methods forward their arguments unchanged.
 * Nothing is stored between calls.
 */
package com.eltavel.lib.byhim.module.impl;

import com.eltavel.lib.byhim.api.ContractsApi;
import com.eltavel.lib.byhim.bean.ContractEntity;
import com.eltavel.lib.byhim.bean.DoctorsEntity;
import com.eltavel.lib.byhim.bean.FriendsApplyEntity;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.GroupListEntity;
import com.eltavel.lib.byhim.bean.ReqCommendEntity;
import com.eltavel.lib.byhim.bean.VertifyFriendBody;
import com.eltavel.lib.byhim.module.IContractsModel;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.req.ReqWebBody;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;

import java.util.List;

public class ContractsModel extends BaseModel implements IContractsModel {

    /**
     * All three strings reach the endpoint unchanged; this method does no filtering of its own.
     */
    @Override
    public Observable<ResponseBody<List<ContractEntity>>> reqHosfriends(String loginUserId, String hosDeptId, String doctorName) {
        return createFitApi(ContractsApi.class)
                .reqHosfriends(loginUserId, hosDeptId, doctorName)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * friendName is sent alongside the user id without any local checks.
     */
    @Override
    public Observable<ResponseBody<List<FriendsEntity>>> reqFriendsList(String loginUserId, String friendName) {
        return createFitApi(ContractsApi.class)
                .reqFriendsList(loginUserId, friendName)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<FriendsApplyEntity>>> reqFriendsApplyList(String loginUserId) {
        return createFitApi(ContractsApi.class)
                .reqFriendsApplyList(loginUserId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * The caller's ReqWebBody is sent as is, so every request field must be set before this call.
     */
    @Override
    public Observable<ResponseBody<List<DoctorsEntity>>> reqDoctorsList(ReqWebBody reqWebBody) {
        return createFitApi(ContractsApi.class)
                .reqDoctorsList(reqWebBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Packs the sender's id, type and origin, the recipient's id, type and origin, the message,
     * the sender's name and detailData into one VertifyFriendBody. All nine parameters are
     * Strings, so swapping two of them still compiles but sends wrong fields.
     */
    @Override
    public Observable<ResponseBody> sendFriendValidate(String loginUserId, String loginUserType, String loginUserFrom,
                                                       String toUserId, String toUserType, String toUserFrom,
                                                       String message, String loginUserName, String detailData) {
        VertifyFriendBody vertifyFriendBody = new VertifyFriendBody();
        vertifyFriendBody.setLoginUserId(loginUserId);
        vertifyFriendBody.setLoginUserType(loginUserType);
        vertifyFriendBody.setLoginUserFrom(loginUserFrom);
        vertifyFriendBody.setToUserId(toUserId);
        vertifyFriendBody.setToUserType(toUserType);
        vertifyFriendBody.setToUserFrom(toUserFrom);
        vertifyFriendBody.setMessage(message);
        vertifyFriendBody.setLoginUserName(loginUserName);
        vertifyFriendBody.setDetailData(detailData);
        return createFitApi(ContractsApi.class)
                .sendFriendValidate(vertifyFriendBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Agreeing and refusing take the same application id and differ only in the endpoint called.
     */
    @Override
    public Observable<ResponseBody> reqAgreeApply(String requsetId) {
        return createFitApi(ContractsApi.class)
                .reqAgreeApply(requsetId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> refuseApply(String requsetId) {
        return createFitApi(ContractsApi.class)
                .refuseApply(requsetId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<GroupListEntity>>> reqGroupList(String loginUserId) {
        return createFitApi(ContractsApi.class)
                .reqGroupList(loginUserId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Sends both ids; the untyped response carries only the outcome.
     */
    @Override
    public Observable<ResponseBody> deleteFriends(String loginUserId, String doctorId) {
        return createFitApi(ContractsApi.class)
                .deleteFriends(loginUserId, doctorId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Wraps the user id and the phone list into ReqCommendEntity, handing the list to setPhones as
     * received. The reply comes back as friend entries.
     */
    @Override
    public Observable<ResponseBody<List<FriendsEntity>>> reqReCommend(String loginUserId, List<String> phones) {
        ReqCommendEntity reqCommendEntity = new ReqCommendEntity();
        reqCommendEntity.setLoginUserId(loginUserId);
        reqCommendEntity.setPhones(phones);
        return createFitApi(ContractsApi.class)
                .reqReCommend(reqCommendEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }
}

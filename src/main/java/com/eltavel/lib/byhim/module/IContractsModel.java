package com.eltavel.lib.byhim.module;

import com.eltavel.lib.byhim.bean.ContractEntity;
import com.eltavel.lib.byhim.bean.DoctorsEntity;
import com.eltavel.lib.byhim.bean.FriendsApplyEntity;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.GroupListEntity;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;

import io.reactivex.Observable;

import java.util.List;

/**
 * Contact and friend requests. Each call returns an Observable of the server ResponseBody.
 */
public interface IContractsModel {
    public Observable<ResponseBody<List<ContractEntity>>> reqHosfriends(String loginUserId,String hosDeptId,String doctorName);
    public Observable<ResponseBody<List<FriendsEntity>>> reqFriendsList(String loginUserId,String friendName);
    public Observable<ResponseBody<List<FriendsApplyEntity>>> reqFriendsApplyList(String doctorId);
    public Observable<ResponseBody<List<DoctorsEntity>>> reqDoctorsList(ReqWebBody reqBody);
    /**
     * The login user's id, type and origin come first, then those of the user being added;
     * detailData is the DetailInfoBody JSON.
     */
    public Observable<ResponseBody> sendFriendValidate(
            String loginUserId, String loginUserType, String loginUserFrom,
            String toUserId, String toUserType, String toUserFrom,
            String message, String loginUserName, String detailData);

    public Observable<ResponseBody> reqAgreeApply(String applyId);

    public Observable<ResponseBody> refuseApply(String applyId);

    public Observable<ResponseBody<List<GroupListEntity>>> reqGroupList(String doctorId);

    public Observable<ResponseBody> deleteFriends(String doctorId,String friendId);
    /**
     * Recommendations are queried for the login user and the phone numbers of their contacts.
     */
    public Observable<ResponseBody<List<FriendsEntity>>> reqReCommend(String loginUserId,List<String> phones);
}

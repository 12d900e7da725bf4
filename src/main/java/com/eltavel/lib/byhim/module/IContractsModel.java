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
    public Observable<ResponseBody<List<ContractEntity>>> reqHosfriends(String hosId,String doctorId,String keyword);
    public Observable<ResponseBody<List<FriendsEntity>>> reqFriendsList(String doctorId,String hosId);
    public Observable<ResponseBody<List<FriendsApplyEntity>>> reqFriendsApplyList(String doctorId);
    public Observable<ResponseBody<List<DoctorsEntity>>> reqDoctorsList(ReqWebBody reqBody);
    /**
     * The requesting doctor's ids and name come first. The f-prefixed values describe the doctor
     * being added.
     */
    public Observable<ResponseBody> sendFriendValidate(
            String doctorId, String friendId, String hosId, String dpmId, String source, String doctorName,
            String fDoctorName, String fDoctorPhone, String fDoctorTitle);

    public Observable<ResponseBody> reqAgreeApply(String applyId);

    public Observable<ResponseBody> refuseApply(String applyId);

    public Observable<ResponseBody<List<GroupListEntity>>> reqGroupList(String doctorId);

    public Observable<ResponseBody> deleteFriends(String doctorId,String friendId);
    /**
     * Recommendations are queried for one hospital and a list of doctor ids.
     */
    public Observable<ResponseBody<List<FriendsEntity>>> reqReCommend(String hosId,List<String> doctorIds);
}

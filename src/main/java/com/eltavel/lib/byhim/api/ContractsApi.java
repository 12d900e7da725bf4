package com.eltavel.lib.byhim.api;

import com.eltavel.lib.byhim.bean.ContractEntity;
import com.eltavel.lib.byhim.bean.DoctorsEntity;
import com.eltavel.lib.byhim.bean.FriendsApplyEntity;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.GroupListEntity;
import com.eltavel.lib.byhim.bean.ReqCommendEntity;
import com.eltavel.lib.byhim.bean.VertifyFriendBody;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.req.ReqWebBody;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 通讯录
 */
public interface ContractsApi {
    /**
     * 查询同医院用户
     */
    @POST("/doctor/api/v1/communication/select_hosfriend")
    Observable<ResponseBody<List<ContractEntity>>> reqHosfriends(@Query("loginUserId") String loginUserId,
                                @Query("hosDeptId") String hosDeptId,
                                @Query("doctorName") String doctorName);

    /**
     * 查询本人通讯录中的好友
     */
    @POST("/cloud/doctoruser/communication/select_friend")
    Observable<ResponseBody<List<FriendsEntity>>> reqFriendsList(@Query("loginUserId") String loginUserId,
                                                                 @Query("friendName") String friendName);


    /**
     * 查询好友申请列表
     */
    @POST("/cloud/doctoruser/relation/getapplylist")
    Observable<ResponseBody<List<FriendsApplyEntity>>> reqFriendsApplyList(@Query("loginUserId") String loginUserId);

    /**
     * 模糊查询医生列表
     */
    @POST("/cloud/doctorbasedata/doctor/list/fuzzy")
    Observable<ResponseBody<List<DoctorsEntity>>> reqDoctorsList(@Body ReqWebBody reqWebBody);

    /**
     * 发起添加人员为通讯录中的朋友
     */
    @POST("/cloud/doctoruser/relation/apply")
    Observable<ResponseBody> sendFriendValidate(@Body VertifyFriendBody reqSendValidateBody);

    /**
     * 接受通讯录中的朋友
     */
    @POST("/cloud/doctoruser/relation/agreeapply")
    Observable<ResponseBody> reqAgreeApply(@Query("requsetId") String requsetId);

    /**
     * 拒绝好友申请
     */
    @POST("/cloud/doctoruser/relation/deleteApply")
    Observable<ResponseBody> refuseApply(@Query("requsetId") String requsetId);

    /**
     * 查询该用户的群组列表
     */
    @POST("/cloud/chat/api/v1/group_operation/getgrouplist")
    Observable<ResponseBody<List<GroupListEntity>>> reqGroupList(@Query("loginUserId") String loginUserId);

    //服务器删除好友
    @POST("/cloud/doctoruser/relation/deleteFriend")
    Observable<ResponseBody> deleteFriends(@Query("loginUserId") String loginUserId,
                                           @Query("doctorId") String doctorId);

    //获取推荐医生列表
    @POST("/cloud/doctoruser/communication/recommend")
    Observable<ResponseBody<List<FriendsEntity>>> reqReCommend(@Body ReqCommendEntity reqCommendEntity);
}

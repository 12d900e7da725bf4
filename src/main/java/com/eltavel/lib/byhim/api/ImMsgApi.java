/*
 * Declares the Retrofit endpoints for hospital notices, pending consultations, orders, push
 * notices and chat-group management. Each method returns an RxJava Observable of ResponseBody, and
 * no request is made until something subscribes. @Query values go into the query string, @Path
 * values replace the placeholder in braces, and @Body objects such as JsonObject or UnGroupBody
 * are serialized by the client's converter. The shared ResponseBody wrapper carries the server
 * code that callers check, such as 200.
 */
package com.eltavel.lib.byhim.api;

import com.eltavel.lib.byhim.bean.CreateChatGroupEntity;
import com.eltavel.lib.byhim.bean.FriendsDetailEntity;
import com.eltavel.lib.byhim.bean.ImGroupInfoEntity;
import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.entity.v2.PushEntity;
import com.soldenia.common.byh.entity.v2.PushNoticeEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 *  消息及云端用户信息接口
 */
public interface ImMsgApi {

    //获取信息中心
    @GET("/hospital/api/v1/hospital_notice/get_hospital_doctor_notice")
    Observable<ResponseBody<List<NoticeDbBean>>> reqHosDocNoticeList(@Query("hospitalId") String hospitalId);

    //获取待处理的咨询
    @GET("/consultation/api/v1/consultation/query_patientInfo_list")
    Observable<ResponseBody<List<PatientDetailEntity>>> getPatientNewApplyList(@Query("doctorId") String doctorId,
                                                                         @Query("pageIndex") int pageIndex,
                                                                         @Query("pageSize") int pageSize);

    //创建会诊群组
    @POST("/cloud/chat/api/v1/group_operation/create")
    Observable<ResponseBody> createChatGroup(@Body CreateChatGroupEntity createChatGroupEntity);

    //根据融云id查询文诊聊天头像
    @GET("/cloud/chat/api/v1/user_rong_token_association/get_doctor_info_by_rong_cloud_id")
    Observable<ResponseBody<FriendsDetailEntity>> reqFriendIconNickname(@Query("rongCloudId") String rongCloudId);

    //根据组id查询聊天组头像
    @GET("/cloud/chat/api/v1/group_operation/group/{groupId}")
    Observable<ResponseBody<ImGroupInfoEntity>> reqGroupIconNickname(@Path("groupId") String groupId);

    //根据 id查询团队诊信息
    @POST("/cloud/consultation/api/v1/consultation/report/query_orderDetailEditionTwoDto")
    Observable<ResponseBody<ImConsulationEntity>> reqConsulationInfoByOrderId(@Query("orderViewId") String orderViewId);

    //结束会诊
    @POST("/cloud/consultation/api/v1/consultation/finishConsultaion")
    Observable<ResponseBody> finishConsulation(@Query("orderId") String orderId,
                                               @Query("userId") String userId);

    //获取订单列表
    @GET("/consultation/api/v1/consultation/query_app_consultation_list_by_doctor_id")
    Observable<ResponseBody<List<OrderItemEntity>>> getOrderList(@Query("doctorId") int doctorId,
                                                                       @Query("isSponsor") int isSponsor,
                                                                       @Query("status") int status,
                                                                       @Query("pageIndex") int pageIndex,
                                                                       @Query("pageSize") int pageSize);
    //获取订单详情
    @POST("/cloud/consultation/api/v1/consultation/report/query_orderDetail")
    Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(@Query("orderViewId")String orderViewId);

    Observable<ResponseBody<List<String>>> getGroupMembers();

    //消息通知列表
    @POST("/ehospital-doctor/pushcenter/getumrecord")
    Observable<ResponseBody<List<PushEntity<PushNoticeEntity>>>> getMsgNoticeList(@Body JsonObject jsonObject);

    //开启图文咨询
    @GET("/consultation/api/v1/consultation/accept/tuWen_expertAccept")
    Observable<ResponseBody> reqTuwenExpertAccept(@Query("orderId")String orderId);

    //根据组id查群成员
    @GET("/cloud/chat/api/v1/group_operation/{groupId}")
    Observable<ResponseBody<List<GroupMembersEntity>>> reqQueryGroupMembers(@Path("groupId") String groupId);

    //根据组id分页查群成员
    @GET("/cloud/chat/api/v1/group_operation/getGroupMembers")
    Observable<ResponseBody<MembersPageBean>> reqGroupMembersByPage(@Query("groupId") String groupId,
                                                                    @Query("doctorId") String doctorId,
                                                                    @Query("page") int page,
                                                                    @Query("size") int size,
                                                                    @Query("searchName") String searchName);
    //解散群组
    @POST("/cloud/chat/api/v1/group_operation/dismiss")
    Observable<ResponseBody> reqUnGroupMembers(@Body UnGroupBody unGroupBody);

    //退群
    @POST("/cloud/chat/api/v1/group_operation/quit")
    Observable<ResponseBody> reqQuitGroup(@Body UnGroupBody unGroupBody);

    //加群
    @POST("/cloud/chat/api/v1/group_operation/join")
    Observable<ResponseBody> reqJointGroup(@Body UnGroupBody unGroupBody);

    //修改群组头像或名字 name 修改群名  logo 修改头像
    @POST("/cloud/chat/api/v1/group_operation/update")
    Observable<ResponseBody> modifyGroupNameIcon(@Query("groupId") String groupId,
                                                   @Query("name") String name,
                                                   @Query("logo") String logo);
    //开启问诊
    @POST("/consultation/api/v1/consultation/startConsultation")
    Observable<ResponseBody> startConsulation(@Query("orderId")long orderId);
}

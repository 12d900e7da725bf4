/*
 * Declares the RxJava calls used by the chat module: hospital notices, patient applications, group
 * creation and membership, consultation start and finish, prescription orders and message notices.
 * Each returns an Observable of ResponseBody, typed with its payload where data is expected and
 * raw where only success matters. Order ids are Strings in most calls but a long in
 * startConsulation.
 */
package com.eltavel.lib.byhim.module;

import com.eltavel.lib.byhim.bean.CreateChatGroupEntity;
import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.entity.v2.PushNoticeEntity;

import io.reactivex.Observable;

import java.util.List;

public interface ImMsgModule {

    /**
     * Notices are requested per hospital id and come back as NoticeDbBean items.
     */
    Observable<ResponseBody<List<NoticeDbBean>>> reqHosDocNoticeList(String hospitalId);

    //患者新申请
    public Observable<ResponseBody<List<PatientDetailEntity>>> getPatientNewApplyList(String doctorId, int pageIndex, int pageSize);

    //创建群聊
    public Observable<ResponseBody> createChatGroup(CreateChatGroupEntity createChatGroupEntity);

    //查询会诊详情
    public Observable<ResponseBody<ImConsulationEntity>> reqConsulationInfoByOrderId(String orderId);

    //查询医生处方列表
    Observable<ResponseBody<List<OrderItemEntity>>> getOrderList(int doctorId, int isSponsor,
                                                                        int orderStatus, int pageIndex, int pageSize);
    //查询处方详情
    public Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(String orderId);


    //完成会诊
    public Observable<ResponseBody> finishConsulation(String orderId ,String userId);
    //查询消息详情通知列表

    public Observable<ResponseBody<List<PushNoticeEntity>>> getMsgNoticeList(String userId, String sectionCode, String accountId, int pageIndex, int pageSize);

    /**
     * Only the order id is sent. No user id is passed, unlike in finishConsulation.
     */
    public Observable<ResponseBody> reqTuwenExpertAccept(String orderId);

    /**
     * This returns the whole member list of a group at once, while reqGroupMembersByPage pages and
     * filters it.
     */
    public Observable<ResponseBody<List<GroupMembersEntity>>> reqQueryGroupMembers(String groupId);

    /**
     * doctorId is the current user's id, passed together with the paging values and an optional
     * keyword.
     */
    public Observable<ResponseBody<MembersPageBean>>     reqGroupMembersByPage(String groupId,String doctorId,int pageIndex,int pageSize,String keyword);


    /**
     * Removal uses the same UnGroupBody type as reqQuitGroup and reqJointGroup.
     */
    public Observable<ResponseBody> reqUnGroupMembers(UnGroupBody groupBody);

    // 退群
    public Observable<ResponseBody> reqQuitGroup(UnGroupBody body);

    // 进群
    public Observable<ResponseBody> reqJointGroup(UnGroupBody body);

    // 更新群名称和图标
    public Observable<ResponseBody> modifyGroupNameIcon(String groupId, String name, String imgUrl);

    // 开始会诊
    Observable<ResponseBody> startConsulation(long orderId);
}

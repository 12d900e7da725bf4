/*
 * Adapts the ImMsgModule calls to remote endpoints. Each method gets an API proxy from
 * createFitApi, calls one endpoint and passes the result through SchedulesSwitch.applySchedulers()
 * before returning the Observable. Notice, patient-application, chat-group and group-membership
 * calls go to ImMsgApi. Consultation info, order list, order detail, finishConsulation and
 * startConsulation go to ClcMsgOrderApi instead. Only getMsgNoticeList does more than forward: it
 * builds a JSON body, then reshapes the reply in two map steps into a flat notice list. No state
 * is kept in fields, so the methods can be called in any order.
 */
package com.eltavel.lib.byhim.module.clc;

import com.eltavel.lib.byhim.api.ImMsgApi;
import com.eltavel.lib.byhim.api.clc.ClcMsgOrderApi;
import com.eltavel.lib.byhim.bean.CreateChatGroupEntity;
import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.bean.UnGroupBody;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.google.gson.JsonObject;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;
import com.soldenia.common.byh.entity.response.ImConsulationEntity;
import com.soldenia.common.byh.entity.response.MembersPageBean;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.byh.entity.v2.PushEntity;
import com.soldenia.common.byh.entity.v2.PushNoticeEntity;
import com.soldenia.common.util.SchedulesSwitch;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Stores nothing in fields; each call asks createFitApi for the proxy it needs.
 */
public class ClcMsgOrderModule extends BaseModel implements ImMsgModule {

    @Override
    public Observable<ResponseBody<List<NoticeDbBean>>> reqHosDocNoticeList(String hospitalId) {
        return createFitApi(ImMsgApi.class)
                .reqHosDocNoticeList(hospitalId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * pageIndex and pageSize are forwarded as given; unlike getMsgNoticeList, no page offset is
     * applied here.
     */
    @Override
    public Observable<ResponseBody<List<PatientDetailEntity>>> getPatientNewApplyList(String doctorId, int pageIndex, int pageSize) {
        return createFitApi(ImMsgApi.class)
                .getPatientNewApplyList(doctorId, pageIndex, pageSize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> createChatGroup(CreateChatGroupEntity createChatGroupEntity) {
        return createFitApi(ImMsgApi.class)
                .createChatGroup(createChatGroupEntity)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * From here through finishConsulation, and again in startConsulation, calls go to
     * ClcMsgOrderApi rather than ImMsgApi.
     */
    @Override
    public Observable<ResponseBody<ImConsulationEntity>> reqConsulationInfoByOrderId(String orderViewId) {
        return createFitApi(ClcMsgOrderApi.class)
                .reqConsulationInfoByOrderId(orderViewId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * All five ints reach the endpoint unchanged and in the declared order.
     */
    @Override
    public Observable<ResponseBody<List<OrderItemEntity>>> getOrderList(int doctorId, int isSponsor, int orderStatus, int pageIndex, int pageSize) {
        return createFitApi(ClcMsgOrderApi.class)
                .getOrderList(doctorId, isSponsor, orderStatus, pageIndex, pageSize)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<OrderDetailEntity>> getOrderDetail(String orderUuid) {
        return createFitApi(ClcMsgOrderApi.class)
                .getOrderDetail(orderUuid)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Only the untyped status response comes back; there is no payload to read.
     */
    @Override
    public Observable<ResponseBody> finishConsulation(String orderId, String userId) {
        return createFitApi(ClcMsgOrderApi.class)
                .finishConsulation(orderId, userId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Fetches notices for one user, section and account, and returns just the message list of the
     * first push entity in the reply.
     */
    @Override
    public Observable<ResponseBody<List<PushNoticeEntity>>> getMsgNoticeList(String userId, String sectionCode, String accountId, int page, int size) {

        // The endpoint takes a single JSON body rather than separate parameters, so the six fields
        // are assembled here.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("userId", userId);
        jsonObject.addProperty("sectionCode", sectionCode);
        // clientCode is a constant, so every request from this method carries the same value
        // whatever the caller passes.
        jsonObject.addProperty("clientCode", "EHOS_DOCTOR");
        jsonObject.addProperty("accountId", accountId);
        // Callers count pages from 1 and the endpoint counts from 0. For example, page 1 is sent
        // as pageNum 0 and page 3 as pageNum 2; page 0 would be sent as -1.
        jsonObject.addProperty("pageNum", page - 1);
        jsonObject.addProperty("pageSize", size);

        return createFitApi(ImMsgApi.class)
                .getMsgNoticeList(jsonObject)
                .map(new Function<ResponseBody<List<PushEntity<PushNoticeEntity>>>, ResponseBody<PushEntity<PushNoticeEntity>>>() {
                    // Keeps only element 0 of the reply list. With three push entities, entries 1
                    // and 2 are dropped. A null or empty list leaves data null, but code and msg
                    // are still copied.
                    @Override
                    public ResponseBody<PushEntity<PushNoticeEntity>> apply(ResponseBody<List<PushEntity<PushNoticeEntity>>> listResponseBody) throws Exception {
                        ResponseBody<PushEntity<PushNoticeEntity>> responseBody = new ResponseBody<>();
                        // Concatenating with an empty string converts the code to the String form
                        // that setCode receives.
                        responseBody.setCode(listResponseBody.getCode() + "");
                        responseBody.setMsg(listResponseBody.getMsg());
                        if (listResponseBody.getData() != null && listResponseBody.getData().size() > 0) {
                            responseBody.setData(listResponseBody.getData().get(0));
                        }
                        return responseBody;
                    }
                })
                .map(new Function<ResponseBody<PushEntity<PushNoticeEntity>>, ResponseBody<List<PushNoticeEntity>>>() {
                    // Unwraps the single push entity into its message list, giving subscribers
                    // ResponseBody<List<PushNoticeEntity>>.
                    @Override
                    public ResponseBody<List<PushNoticeEntity>> apply(ResponseBody<PushEntity<PushNoticeEntity>> pushEntityResponseBody) throws Exception {
                        ResponseBody<List<PushNoticeEntity>> dto = new ResponseBody<>();
                        PushEntity<PushNoticeEntity> entity = pushEntityResponseBody.getData();
                        // When the first step found no entity, data stays null rather than
                        // becoming an empty list, so subscribers must check for null.
                        if (entity != null) {
                            List<PushNoticeEntity> list = entity.getMsgList();
                            dto.setData(list);
                        }
                        // msg and code are copied even when there is no data, so a server error
                        // code still reaches the caller.
                        dto.setMsg(pushEntityResponseBody.getMsg());
                        dto.setCode(pushEntityResponseBody.getCode() + "");
                        return dto;
                    }
                })
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Unlike the order calls above, this order action goes through ImMsgApi.
     */
    @Override
    public Observable<ResponseBody> reqTuwenExpertAccept(String orderId) {
        return createFitApi(ImMsgApi.class)
                .reqTuwenExpertAccept(orderId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody<List<GroupMembersEntity>>> reqQueryGroupMembers(String groupId) {
        return createFitApi(ImMsgApi.class)
                .reqQueryGroupMembers(groupId)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * page and size are passed without the minus-one offset that getMsgNoticeList applies;
     * searchName is forwarded unchanged.
     */
    @Override
    public Observable<ResponseBody<MembersPageBean>> reqGroupMembersByPage(String groupId, String doctorId, int page, int size, String searchName) {
        return createFitApi(ImMsgApi.class)
                .reqGroupMembersByPage(groupId, doctorId, page, size, searchName)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * Removing members, quitting and joining all take the same UnGroupBody; the only difference
     * between them is the endpoint called.
     */
    @Override
    public Observable<ResponseBody> reqUnGroupMembers(UnGroupBody unGroupBody) {
        return createFitApi(ImMsgApi.class)
                .reqUnGroupMembers(unGroupBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> reqQuitGroup(UnGroupBody unGroupBody) {
        return createFitApi(ImMsgApi.class)
                .reqQuitGroup(unGroupBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> reqJointGroup(UnGroupBody unGroupBody) {
        return createFitApi(ImMsgApi.class)
                .reqJointGroup(unGroupBody)
                .compose(SchedulesSwitch.applySchedulers());
    }

    @Override
    public Observable<ResponseBody> modifyGroupNameIcon(String groupId, String name, String logo) {
        return createFitApi(ImMsgApi.class)
                .modifyGroupNameIcon(groupId, name, logo)
                .compose(SchedulesSwitch.applySchedulers());
    }

    /**
     * orderId is a long here, while finishConsulation takes a String order id, so callers must
     * supply the numeric form.
     */
    @Override
    public Observable<ResponseBody> startConsulation(long orderId) {
        return createFitApi(ClcMsgOrderApi.class)
                .startConsulation(orderId)
                .compose(SchedulesSwitch.applySchedulers());
    }
}

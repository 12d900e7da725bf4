/*
 * Serves an apply-list screen with two requests through an ImMsgImplModule. getNewApplyDetail
 * loads an order, keeps it only when the code is 200, copies its patient fields into a
 * PatientDetailEntity and fills the view from inside the stream. reqApplyList loads one page of
 * orders for a user. Both observers take their Context from the view through injectContext.
 */
package com.eltavel.lib.byhim.present.impl;

import android.content.Context;

import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.view.ImApplyListView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.entity.response.PatientDetailEntity;
import com.soldenia.common.rx.ProgressDialogObserver;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

public class ImApplyListPresent {

    private ImMsgModule mMsgModule;
    private ImApplyListView mApplyListView;

    public ImApplyListPresent(ImApplyListView imApplyListView){
        this.mApplyListView = imApplyListView;
        this.mMsgModule = new ImMsgImplModule();
    }

    public void getNewApplyDetail(String orderUuid) {
        // Any other code is filtered out, so the stream completes without an item and
        // fullOrderDetail is never called; the Integer code is unboxed for the comparison, so a
        // null code makes the predicate throw and the stream ends in an error instead.
        mMsgModule.getOrderDetail(orderUuid).filter(orderDetailEntityResponseBody -> {
            Integer code = orderDetailEntityResponseBody.getCode();
            if (code == 200) {
                return true;
            }
            return false;
        }).map(new Function<ResponseBody<OrderDetailEntity>, PatientDetailEntity>() {
            @Override
            public PatientDetailEntity apply(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) throws Exception {
                PatientDetailEntity dataBean = new PatientDetailEntity();
                OrderDetailEntity data = orderDetailEntityResponseBody.getResult();
                dataBean.setPatId(data.getPatientId());
                dataBean.setCaseAttachmentList(data.getCaseAttachmentList());
                dataBean.setPatIdCard(data.getPatIdCard());
                dataBean.setPatientSex(data.getPatientSex());
                dataBean.setPatientAge(data.getPatientAge());
                dataBean.setPatientTel(data.getPatientTel());
                dataBean.setPatCaseMainSuit(data.getPatCaseMainSuit());
                dataBean.setPatientName(data.getPatientName());
                dataBean.setPatCreateTime(data.getOrderCreateTimeStr());
                dataBean.setOrderId(data.getOrderId());
                dataBean.setCaseAttachmentList(data.getCaseAttachmentList());
                return dataBean;
            }
        }).doOnNext(new Consumer<PatientDetailEntity>() {
            @Override
            public void accept(PatientDetailEntity patientDetailEntity) throws Exception {
                mApplyListView.fullOrderDetail(patientDetailEntity);
            }
        }).subscribe(new ProgressDialogObserver<PatientDetailEntity>() {
            @Override
            public void onNext(PatientDetailEntity patientDetailEntity) {

            }

            // Supplies the view's Context to the observer; this presenter keeps no Context of its
            // own.
            protected Context attachContext() {
                return mApplyListView.injectContext();
            }
        });
    }

    public void reqApplyList(String userId,int pageNo,int pageSize) {
        // userId must parse as an int: a null or non-numeric value throws NumberFormatException
        // before any request is made. The values 1 and 6 are fixed; only the page number and size
        // vary per call.
        mMsgModule.getOrderList(Integer.parseInt(userId), 1, 6, pageNo, pageSize)
                .subscribe(new com.soldenia.common.widget.ProgressDialogObserver<ResponseBody<List<OrderItemEntity>>>() {
            @Override
            public void onNext(ResponseBody<List<OrderItemEntity>> appointingListResponseBody) {
                // The page's order list is bound as received, with no check of the response code.
                mApplyListView.binApplyList(appointingListResponseBody.getResult());
            }

            protected Context attachContext() {
                return mApplyListView.injectContext();
            }
        });
    }
}

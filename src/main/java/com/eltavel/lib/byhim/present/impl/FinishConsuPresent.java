/*
 * Drives three requests through an ImMsgImplModule for the finish-consultation screen: finishing a
 * consultation, loading order detail, and starting a consultation. Finish and detail results go to
 * the FinishConsuView; a started consultation only shows a toast. Every method works from the
 * module and view set in the constructor, so no call order is required.
 */
package com.eltavel.lib.byhim.present.impl;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl.ImMsgImplModule;
import com.eltavel.lib.byhim.present.IFinishConsuPresent;
import com.eltavel.lib.byhim.view.FinishConsuView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;

public class FinishConsuPresent implements IFinishConsuPresent {

    private ImMsgModule mMsgModel;
    private FinishConsuView mFinishConsuView;

    public FinishConsuPresent(FinishConsuView finishConsuView){
        this.mFinishConsuView = finishConsuView;
        this.mMsgModel = new ImMsgImplModule();
    }

    @Override
    public void finishConsulation(String orderId, String doctorId) {
        mMsgModel.finishConsulation(orderId,doctorId).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // The full response body goes to the view unchecked, so the view sees the code and
                // message itself.
                mFinishConsuView.bindFinishConsuView(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mFinishConsuView.onError(e.toString());
            }
        });
    }


    @Override
    public void getOrderDetail(String orderUuid) {
        mMsgModel.getOrderDetail(orderUuid).subscribe(new RxProgressObserver<ResponseBody<OrderDetailEntity>>() {
            @Override
            public void onReqNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                OrderDetailEntity data = orderDetailEntityResponseBody.getResult();
                // Bound as received, null included; no error method is overridden for this
                // request.
                mFinishConsuView.bindOrderDetail(data);
            }
        });
    }

    @Override
    public void startConsulation(long orderId) {
        // Only onNext is overridden on this SampleObserver, so success shows a started toast and
        // nothing reaches the view.
        mMsgModel.startConsulation(orderId).subscribe(new SampleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody t) {
                ToastUtils.showShort("会诊已开始");
            }
        });
    }
}

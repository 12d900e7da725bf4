/*
 * Drives three requests through a ClcMsgOrderModule: finishing a consultation, loading an order's
 * detail, and starting a consultation. Finishing and loading report to the FinishConsuView, while
 * starting only shows a toast. Each method uses just the module and view set in the constructor,
 * so they can be called in any order.
 */
package com.eltavel.lib.byhim.present.clc;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.clc.ClcMsgOrderModule;
import com.eltavel.lib.byhim.present.IFinishConsuPresent;
import com.eltavel.lib.byhim.view.FinishConsuView;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.rx.SampleObserver;
import com.soldenia.common.widget.RxProgressObserver;

public class ClcFinishConsuPresent implements IFinishConsuPresent{

    private ImMsgModule mMsgModel;
    private FinishConsuView mFinishConsuView;

    public ClcFinishConsuPresent(FinishConsuView finishConsuView){
        this.mFinishConsuView = finishConsuView;
        this.mMsgModel = new ClcMsgOrderModule();
    }

    @Override
    public void finishConsulation(String orderId, String doctorId) {
        mMsgModel.finishConsulation(orderId,doctorId).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // The whole response body, not just its result, goes to the view, with no check of
                // its code here.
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
        // The result is bound as received, null included, and this observer overrides no error
        // method.
        mMsgModel.getOrderDetail(orderUuid).subscribe(new RxProgressObserver<ResponseBody<OrderDetailEntity>>() {
            @Override
            public void onReqNext(ResponseBody<OrderDetailEntity> orderDetailEntityResponseBody) {
                OrderDetailEntity data = orderDetailEntityResponseBody.getResult();
                mFinishConsuView.bindOrderDetail(data);
            }
        });
    }

    @Override
    public void startConsulation(long orderId) {
        // SampleObserver is used here instead of RxProgressObserver, and only onNext is
        // overridden: success shows a toast that the consultation has started, and the view is not
        // told.
        mMsgModel.startConsulation(orderId).subscribe(new SampleObserver<ResponseBody>() {
            @Override
            public void onNext(ResponseBody t) {
                ToastUtils.showShort("会诊已开始");
            }
        });
    }
}

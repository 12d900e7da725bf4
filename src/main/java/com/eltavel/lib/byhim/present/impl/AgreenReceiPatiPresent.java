/*
 * Sends the reqTuwenExpertAccept request for an order through a BHImMsgImplModule and reports to a
 * BindReceiPatientOk view: the raw response body on success, the exception text on failure.
 */
package com.eltavel.lib.byhim.present.impl;

import com.eltavel.lib.byhim.module.ImMsgModule;
import com.eltavel.lib.byhim.module.impl2.BHImMsgImplModule;
import com.eltavel.lib.byhim.view.BindReceiPatientOk;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.widget.RxProgressObserver;

public class AgreenReceiPatiPresent {
    private ImMsgModule mMsgModel;
    private BindReceiPatientOk mReceivePatientView;

    public AgreenReceiPatiPresent(BindReceiPatientOk receivePatientOk) {
        mReceivePatientView = receivePatientOk;
        mMsgModel = new BHImMsgImplModule();
    }

    public void reqTuwenExpertAccept(String orderId) {
        mMsgModel.reqTuwenExpertAccept(orderId).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // The body is passed on without checking its code, so a non-success code still
                // reaches bindRevivePtientOk.
                mReceivePatientView.bindRevivePtientOk(responseBody);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mReceivePatientView.onError(e.toString());
            }
        });
    }
}

// Stand-in for the remote-clinic module's OrderOpralProvider: the order detail from the backend.
package com.soldenia.stub.host;

import android.content.Context;

import com.eltavel.lib.byhim.module.clc.ClcMsgOrderModule;
import com.soldenia.common.byh.service.OrderOpralProvider;

public class OrderImplProvider implements OrderOpralProvider {

    @Override
    public void getClcOrderDetail(String orderViewId, OnOrderDetailResCallBack callBack) {
        new ClcMsgOrderModule().getOrderDetail(orderViewId).subscribe(
                body -> callBack.onOrderDetail(body.getData()), Throwable::printStackTrace);
    }

    @Override
    public void init(Context context) {
    }
}

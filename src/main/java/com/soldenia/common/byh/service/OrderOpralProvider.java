package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.common.byh.entity.OrderDetailEntity;

/**
 * Loads a remote-clinic order detail.
 */
public interface OrderOpralProvider extends IProvider {
    void getClcOrderDetail(String orderViewId, OnOrderDetailResCallBack callBack);

    interface OnOrderDetailResCallBack {
        void onOrderDetail(OrderDetailEntity detail);
    }
}

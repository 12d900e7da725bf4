package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Order type of the current chat.
 */
public interface IOrderTypeProvider extends IProvider {
    int getOrderType();
}

package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Vendor push set-up before the IM starts.
 */
public interface ImPushProvider extends IProvider {
    void initImProvider();
}

package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Shows the logged-in-elsewhere screen.
 */
public interface OffLineService extends IProvider {
    void startOffLineActivity();
}

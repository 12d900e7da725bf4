package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Online-consultation IM.
 */
public interface HXService extends IProvider {
    int getIMUnreadCount();
}

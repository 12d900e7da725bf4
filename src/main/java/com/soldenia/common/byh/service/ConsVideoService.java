package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Starts a video consultation outside the chat screen; initConsuPresent first.
 */
public interface ConsVideoService extends IProvider {
    void initConsuPresent();

    void startConsVideo(String orderViewId);
}

package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Whether the video-consultation page is open.
 */
public interface AuthIsVideoPageService extends IProvider {
    boolean isConsVideoPage();
}

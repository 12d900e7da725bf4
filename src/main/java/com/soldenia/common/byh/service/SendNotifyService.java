package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Sends the entered-the-video-room notice to the current group.
 */
public interface SendNotifyService extends IProvider {
    void sendNotifyMsg(String userName);
}

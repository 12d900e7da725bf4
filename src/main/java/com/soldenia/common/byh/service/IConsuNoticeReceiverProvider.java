package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Runtime receiver of the consultation notice.
 */
public interface IConsuNoticeReceiverProvider extends IProvider {
    void registerNoticeReceiver();

    void sendNoticeReceiver(String orderType, String orderViewId);

    void unRegisterNoticeReceiver();
}

package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.io.Serializable;

/**
 * Runtime receiver that opens the consultation group chat.
 */
public interface IConsChatReceProvider extends IProvider {
    void registerConsuChatReceiver();

    void sendConsuChatReceiver(Serializable entity);

    void unRegisterConsuChatReceiver();
}

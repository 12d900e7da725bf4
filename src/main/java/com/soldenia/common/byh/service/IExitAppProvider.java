package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Runtime receiver of the exit-app broadcast.
 */
public interface IExitAppProvider extends IProvider {
    void registerExitAppReceiver();

    void sendExitAppReceiver();

    void unRegisterExitAppReceiver();
}

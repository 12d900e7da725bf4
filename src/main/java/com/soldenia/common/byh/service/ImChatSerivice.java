package com.soldenia.common.byh.service;

import com.alibaba.android.arouter.facade.template.IProvider;

import android.content.Context;

/**
 * IM facade for the app: init, connect, log out, unread count.
 */
public interface ImChatSerivice extends IProvider {
    void initRongIm();

    void connectIm(Context context);

    void logOut();

    void addUnReadMessageCountChangedObserver(OnCountChangedListener l);

    interface OnCountChangedListener {
        void onCountChanged(int count);
    }
}

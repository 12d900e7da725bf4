package com.soldenia.common.widget;

import android.content.Context;

import com.soldenia.common.past.AppManager;
import com.soldenia.common.rx.ProgressDialogObserver;
import com.soldenia.common.util.LogUtils;

/**
 * Shows a progress dialog on the current activity while the request runs. Every answer, whatever
 * its code, goes to onReqNext; stream errors close the dialog and go to onReqErr(Throwable).
 */
public abstract class RxProgressObserver<T> extends ProgressDialogObserver<T> {

    public abstract void onReqNext(T t);

    public void onReqErr(Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    protected Context attachContext() {
        return AppManager.getAppManager().currentActivity();
    }

    @Override
    public void onNext(T t) {
        onReqNext(t);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        onReqErr(e);
    }
}

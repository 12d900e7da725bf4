package com.soldenia.common.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;

import com.soldenia.common.past.AppManager;
import com.soldenia.common.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows a progress dialog on the current activity while the request runs. Every answer, whatever
 * its code, goes to onReqNext; stream errors close the dialog and go to onReqErr(Throwable).
 */
public abstract class RxProgressObserver<T> implements Observer<T> {
    private ProgressDialog mDialog;

    public abstract void onReqNext(T t);

    public void onReqErr(Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onSubscribe(Disposable d) {
        Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null || activity.isFinishing() || Looper.myLooper() != Looper.getMainLooper()) {
            return;
        }
        mDialog = new ProgressDialog(activity);
        mDialog.setMessage("加载中...");
        mDialog.show();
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

    /** May be called more than once. */
    @Override
    public void onComplete() {
        dismiss();
    }

    private void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
            mDialog = null;
        }
    }
}

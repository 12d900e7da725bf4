package com.soldenia.common.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import com.soldenia.common.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Shows a progress dialog on attachContext() while the stream runs; onError and onComplete close it.
 */
public abstract class ProgressDialogObserver<T> implements Observer<T> {
    private ProgressDialog mDialog;

    public ProgressDialogObserver() {
    }

    protected abstract Context attachContext();

    @Override
    public void onSubscribe(Disposable d) {
        Context context = attachContext();
        if (context == null || Looper.myLooper() != Looper.getMainLooper()
                || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中...");
        mDialog.show();
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onComplete() {
        dismiss();
    }

    protected void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) mDialog.dismiss();
            mDialog = null;
        }
    }
}

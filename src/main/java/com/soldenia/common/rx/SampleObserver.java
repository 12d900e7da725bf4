package com.soldenia.common.rx;

import com.soldenia.common.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Silent observer: only onNext matters, failures are logged.
 */
public abstract class SampleObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}

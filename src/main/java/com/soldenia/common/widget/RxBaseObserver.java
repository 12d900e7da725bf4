package com.soldenia.common.widget;

import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * A 200 answer goes to onReqNext; any other code to onReqErr(code, msg, code text).
 */
public abstract class RxBaseObserver<T> implements Observer<T> {

    public abstract void onReqNext(T t);

    /** Server-side error: logged. */
    public void onReqErr(int code, String errMsg, String errCode) {
        LogUtils.e("request failed " + errCode + ": " + errMsg);
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        if (t instanceof ResponseBody) {
            Integer code = ((ResponseBody<?>) t).getCode();
            if (code == null || code != 200) {
                onReqErr(code == null ? -1 : code, ((ResponseBody<?>) t).getMsg(), String.valueOf(code));
                return;
            }
        }
        onReqNext(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(String.valueOf(e));
    }

    @Override
    public void onComplete() {
    }
}

package com.soldenia.doctor.libdata.http.callback;

public interface CommonCallBack {
    void call1(Object result);
}

package com.soldenia.doctor.libdata.http.callback;

import com.soldenia.common.http.entity.NetResponseMessage;

public interface RequestNetCallBack {
    void onSucc(NetResponseMessage response);

    void onFail(NetResponseMessage response);
}

package com.soldenia.doctor.libdata.http.callback;

import java.io.IOException;

public interface DownloadCallback {
    void onSucc(String destFileDir);

    void onFail(IOException e, String destFileDir);
}

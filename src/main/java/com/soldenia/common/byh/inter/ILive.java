package com.soldenia.common.byh.inter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.soldenia.doctor.libdata.http.callback.DownloadCallback;

/**
 * Live service bootstrap: downloads the live SDK's native files.
 */
public interface ILive extends IProvider {
    void downloadSos(Context context, DownloadCallback callback);
}

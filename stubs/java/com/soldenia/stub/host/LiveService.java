// Stand-in for the app's live-video module bootstrap (ILive): there are no native files to fetch here.
package com.soldenia.stub.host;

import android.content.Context;

import com.soldenia.common.byh.inter.ILive;
import com.soldenia.doctor.libdata.http.callback.DownloadCallback;

public class LiveService implements ILive {

    @Override
    public void downloadSos(Context context, DownloadCallback callback) {
        callback.onSucc(context.getCacheDir().getPath());
    }

    @Override
    public void init(Context context) {
    }
}

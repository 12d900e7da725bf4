// Stand-in for the app's online-consultation IM (HXService): counts the messages a run or a test hands it.
package com.soldenia.stub.host;

import android.content.Context;

import com.soldenia.common.byh.service.HXService;

public class HXServiceImpl implements HXService {

    private static int sUnread;

    public static void receive(int messages) {
        sUnread += messages;
    }

    @Override
    public int getIMUnreadCount() {
        return sUnread;
    }

    @Override
    public void init(Context context) {
    }
}

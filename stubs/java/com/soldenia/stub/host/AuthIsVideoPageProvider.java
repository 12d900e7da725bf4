// Stand-in for the live-video module's AuthIsVideoPageService: whether its video room screen is in front.
package com.soldenia.stub.host;

import android.app.Activity;
import android.content.Context;

import com.soldenia.common.byh.service.AuthIsVideoPageService;
import com.soldenia.common.past.AppManager;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;

public class AuthIsVideoPageProvider implements AuthIsVideoPageService {

    @Override
    public boolean isConsVideoPage() {
        Activity current = AppManager.getAppManager().currentActivity();
        return current instanceof HostScreenActivity
                && LivePresenter.ROOM_PATH.equals(((HostScreenActivity) current).getPath());
    }

    @Override
    public void init(Context context) {
    }
}

// Stand-in for the app's live-video module: the video room is a plain screen showing the order and the role.
package com.soldenia.doctor.live.presenter.impl;

import android.content.Context;
import android.content.Intent;

import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.present.ILivePresenter;
import com.soldenia.common.byh.view.ILiveView;
import com.soldenia.stub.host.HostScreenActivity;

public class LivePresenter implements ILivePresenter {

    public static final String ROOM_PATH = "/live/room";
    private final ILiveView mView;

    public LivePresenter(ILiveView view) {
        mView = view;
    }

    @Override
    public void loginLiveAndEnterRoom(OrderDetailEntity order, int role) {
        Context context = mView.injectContext();
        if (context == null || order == null) {
            mView.error("无法进入视频房间");
            return;
        }
        context.startActivity(new Intent(context, HostScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(HostScreenActivity.PATH, ROOM_PATH)
                .putExtra("orderViewId", order.getOrderViewId())
                .putExtra("role", role));
    }
}

/*
 * Logs each RongIM connection status change. When the account is kicked offline by a login on
 * another device, it resolves OffLineService through ARouter and starts its offline activity. Any
 * status not listed in the switch passes through with no action.
 */
package com.eltavel.lib.byhim.callback;

import android.annotation.SuppressLint;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soldenia.common.byh.service.OffLineService;

import io.rong.imlib.RongIMClient;

public class MyRongYunConnectStatusListener implements RongIMClient.ConnectionStatusListener {
    private static final String TAG = "MyRongYunConnectStatusListener";

    @SuppressLint("LongLogTag")
    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                Log.i(TAG, "融云已连接");
                break;
            case DISCONNECTED://断开连接。
                Log.i(TAG, "融云连接断开");
                break;
            case CONNECTING://连接中。
                Log.i(TAG, "融云连接中");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                Log.i(TAG, "融云连接_网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                Log.i(TAG, "===KICKED_OFFLINE_BY_OTHER_CLIENT===");
                // The service is looked up by path each time the kick-off status arrives, not
                // cached.
                OffLineService offLineService = (OffLineService) ARouter.getInstance()
                        .build("/im/notify/OffLineImpProvider").navigation();
                offLineService.startOffLineActivity();
                break;
        }

    }
}

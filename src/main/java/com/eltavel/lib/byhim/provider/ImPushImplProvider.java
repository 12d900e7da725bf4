/*
 * Sets the push configuration for the Rong push client, turning on several vendor push channels
 * with their app ids and keys; ImChatServiceImpl calls it before initializing the IM kit.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.util.Log;

import com.soldenia.common.byh.service.ImPushProvider;

import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

public class ImPushImplProvider implements ImPushProvider {
    private static final String TAG = "ImPushImplProvider";

    @Override
    public void init(Context context) {

    }

    @Override
    public void initImProvider() {
        // 初始化融云 SDK 调用
        // 融云上的推送配置
        PushConfig config = new PushConfig.Builder()
                .enableMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")
                .enableMeiZuPush("YOUR_MEIZU_PUSH_APP_ID", "YOUR_MEIZU_PUSH_APP_KEY")
                .enableHWPush(true)
                .enableOppoPush("YOUR_OPPO_PUSH_APP_KEY", "YOUR_OPPO_PUSH_APP_SECRET")
                .build();

        // The configuration is applied through a static call, and no instance is kept here.
        RongPushClient.setPushConfig(config);
        Log.i(TAG, "initImProvider: ^^^##############^^");
    }
}

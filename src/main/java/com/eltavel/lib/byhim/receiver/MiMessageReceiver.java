package com.eltavel.lib.byhim.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 小米平台推送接收器
 *
 */
public class MiMessageReceiver extends PushMessageReceiver {
    private static final String TAG = "MiMessageReceiver";

    /**
     * 接收服务器发来的通知栏消息
     *
     * @param context 上下文
     * @param type    推送消息类型
     * @param message 推送消息内容
     * @return 是否拦截通知上的事件，默认返回值为 false，表示不拦截
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType type, PushNotificationMessage message) {
        Log.i(TAG, "onNotificationMessageArrived: ================");
        return false;
    }

    /**
     * 当用户点击通知消息后触发，自行启动应用
     *
     * @param context 上下文
     * @param type    推送消息类型
     * @param message 推送消息内容
     * @return 如果返回值为 true，则不会打开应用
     * 如果返回值为 false，则会打开应用
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType type, PushNotificationMessage message) {
        // Returning true stops the SDK from opening the app itself, so launchApp is the only thing
        // that opens it on a click.
        Log.i(TAG, "onNotificationMessageClicked: **********************");
        launchApp(context);
        return true;
    }

    /**
     * 厂商通道收到其他信息的回调
     *
     * @param pushType   推送消息类型
     * @param action     类型
     * @param resultCode 结果码
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String action, long resultCode) {
        super.onThirdPartyPushState(pushType, action, resultCode);
        Log.i(TAG, "onThirdPartyPushState: pushType:" + pushType.getName() + ", action:" + action);
    }

    /**
     * 启动App
     * @param context
     */
    private void launchApp(Context context) {
        // The package is fixed. If it has no launcher intent, a click does nothing.
        final String targetPackage = "com.soldenia.doctor";
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(targetPackage);

        // 确保Intent存在
        if (launchIntent != null) {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
    }
}

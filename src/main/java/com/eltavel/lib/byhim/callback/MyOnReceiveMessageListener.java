/*
 * Receives each incoming RongIM message. It first checks for an InformationNotificationMessage
 * with a JSON extra; if one parses, the resulting RongChatExtraBean decides between offering a
 * video invite dialog and posting an UpdateGroupName event. It then reads the sender name and
 * content through RongUtil. When ForegroundCallbacks reports the app in the background, it posts a
 * system notification that opens the chat. mOrderId is shared between the parsing step and the
 * dialog's confirm button, and isShowDialog lets only one invite dialog be up at a time.
 */
package com.eltavel.lib.byhim.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.eltavel.lib.byhim.ImChatActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.google.gson.Gson;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.ForegroundCallbacks;
import com.soldenia.common.byh.service.AuthIsVideoPageService;
import com.soldenia.common.byh.service.ConsVideoService;
import com.soldenia.common.past.AppManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.InformationNotificationMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 融云收到消息回调
 */
public class MyOnReceiveMessageListener implements RongIMClient.OnReceiveMessageListener {

    private static final String TAG = "MyOnReceiveMessage";
    /**
     * Order uuid from the latest notification message with an extra; it is read only when the user
     * confirms the invite, so a newer notification arriving before then replaces it.
     */
    private String mOrderId;

    public MyOnReceiveMessageListener() {
    }

    @SuppressLint("LongLogTag")
    @Override
    public boolean onReceived(Message message, int left) {
        Log.i(TAG, "message=extra=>" + message.getExtra());
        Log.i(TAG, "message=objectName=>" + message.getObjectName());

        Log.i(TAG, "===onReceived===");

        // Runs before the foreground check, so invites and group events fire whether or not the
        // app is visible.
        dispatchNotificationMsg(message);


        MessageContent messageContent = message.getContent();
        Log.i(TAG, "messageContent==>>" + messageContent.getClass().getSimpleName());
        // The extra bean's name becomes the notification title, and the content from RongUtil
        // becomes its text and ticker.
        String name = RongUtil.getRongExtraBean(messageContent).getName();
        String content = RongUtil.getRongContent(messageContent);
        Log.i(TAG, "onReceived: name:" + name + ", content: " + content);
        // In the foreground nothing is shown here beyond a log line.
        if (ForegroundCallbacks.get().isBackground()) {
            Log.i(TAG, "onReceived: backgroud");
            showNotifyNotification(message.getConversationType(), message.getTargetId(),
                    message.getMessageId(), name, content);
        } else {
            Log.i(TAG, "===isForeground===");
        }
        return true;
    }

    @SuppressLint("LongLogTag")
    private void showNotifyNotification(Conversation.ConversationType conversationType,
                                        String targetId, int messageId,
                                        String name, String content) {
        // The current activity, or the app when none is on the stack, provides both the application
        // context for the intent and the context for the notification.
        Activity activity = AppManager.getAppManager().currentActivity();
        Context applicationContext = activity != null ? activity.getApplicationContext() : Utils.getApp();
        Intent notifyIntent = RongUtil.getImIntent(applicationContext, conversationType, targetId, name);
        // Request code 0 is used for every message, so if getImIntent returns intents that differ
        // only in extras they share one PendingIntent, and FLAG_UPDATE_CURRENT gives it the latest
        // extras.
        PendingIntent contentIntent = PendingIntent.getActivity(applicationContext, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The message id becomes the notification id, so each distinct message gets its own entry.
        notifyLiveStart(applicationContext, contentIntent, messageId,
                content, content, name);
        Log.i(TAG, "showNotifyNotification: ==========");

    }

    /**
     * 新消息通知
     *
     * @param context       通知上下文
     * @param contentIntent 点击通知的跳转
     * @param id            消息id
     * @param contentText   发送内容
     * @param tickerText    提示文字
     * @param title         标题
     */
    private void notifyLiveStart(Context context, PendingIntent contentIntent,
                                 int id, String contentText, String tickerText,
                                 String title) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel notificationChannel = null;
        // Channels exist only from Android O; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            //定义NotificationChannel
            String channelID = "default";
            // The channel's visible name is this message's ticker text. Calling
            // createNotificationChannel again with the same id can update only its name and
            // description, so the lights, vibration, badge and do-not-disturb settings keep the
            // values from the first creation.
            String channelNM = tickerText;
            notificationChannel = new NotificationChannel(channelID, channelNM, NotificationManager.IMPORTANCE_DEFAULT);
            //如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
            notificationChannel.enableLights(true);
            //设置通知灯的颜色
            notificationChannel.setLightColor(Color.RED);
            //通道上的更新是否应显示通知徽章
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            //设置是否应在此渠道上绕过免打扰模式
            notificationChannel.setBypassDnd(true);
            //设置通知渠道的描述为
            notificationChannel.setDescription("佰医汇通知");
            //设置此通道中的通知应触发时是否应显示振动。
            notificationChannel.enableVibration(true);
            //为此通道中的通知设置振动模式
            notificationChannel.setVibrationPattern(new long[]{100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L});
            notificationManager.createNotificationChannel(notificationChannel);

        }
        // Must match the "default" id of the channel created above, or on Android O and later the
        // notification is not shown.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "default");
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(contentText);
        //角标数字
        mBuilder.setNumber(3);
        mBuilder.setTicker(tickerText);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        //设置这个标志当用户单击面板就可以让通知将自动取消,若不调用，则在PendingIntent组件被触发时，不会自动取消这个通知
        mBuilder.setAutoCancel(true);
        //设置他为一个正在进行的通知。他们通常是用来表示一个后台任务,用户积极参与(如播放音乐)或以某种方式等待,因此占用设备(如一个文件下载,同步操作,主动网络连接)
        mBuilder.setOngoing(false);
        //添加振动效果
        mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        mBuilder.setContentIntent(contentIntent);
        Notification mNotification = mBuilder.build();
        // A repeated id replaces the earlier notification instead of adding one.
        notificationManager.notify(id, mNotification);
    }

    /**
     * 处理融云IMlib发过来的通知事件
     * 并非所有通讯都是消息，比如音视频通知
     *
     * @param message 收到的消息
     */
    @SuppressLint("LongLogTag")
    private void dispatchNotificationMsg(Message message) {
        // Stays null for any other content type or an empty extra, and then nothing is dispatched.
        RongChatExtraBean rongChatExtraBean = null;
        MessageContent messageContent = message.getContent();
        if (messageContent instanceof InformationNotificationMessage) {
            InformationNotificationMessage informationNotificationMessage = (InformationNotificationMessage) messageContent;
            String infoExtra = informationNotificationMessage.getExtra();
            if (!TextUtils.isEmpty(infoExtra)) {
                //解析融云扩展对象
                Gson notifyGson = new Gson();
                // Malformed JSON makes Gson throw JsonSyntaxException, which leaves onReceived
                // before any notification is shown.
                rongChatExtraBean = notifyGson.fromJson(infoExtra, RongChatExtraBean.class);
            }
        }
        Log.i(TAG, "dispatchNotificationMsg: rongChatExtraBean=" + rongChatExtraBean);
        if (rongChatExtraBean == null) {
            return;
        }

        // Stored before the video-page check so the dialog's confirm button can use it later.
        mOrderId = rongChatExtraBean.getOrderUuid();
        String chatType = rongChatExtraBean.getChatType();

        Log.i(TAG, "dispatchNotificationMsg: chatType=" + chatType);
        // ARouter resolves the provider by path; if none is registered there, navigation returns
        // null and the method stops.
        AuthIsVideoPageService authIsVideoPageService = (AuthIsVideoPageService) ARouter.getInstance()
                .build("/videocons/AuthIsVideoPageProvider").navigation();
        if (authIsVideoPageService == null) {
            return;
        }
        Log.i(TAG, "dispatchNotificationMsg: ^^^^^^^^^^^^^^^^");

        // Chat type "4" or "6" while not on the video page shows the invite. Any other chat type,
        // or those two while already on the video page, posts the group event instead; for example
        // "6" with isConsVideoPage() true goes to the else branch.
        if (("4".equals(chatType) || "6".equals(chatType)) && !authIsVideoPageService.isConsVideoPage()) {
            //不在视频页面时提示进入视频
            showVideoInviteDialog();
        } else {
            //更新开始结束聊天状态
            Activity activity = AppManager.getAppManager().currentActivity();
            // With no activity on the stack no event is posted.
            if (activity != null) {
                if (activity instanceof ImChatActivity) {
                    // IM_CHATIN when the chat screen is on top, IM_EXTRA otherwise;
                    // ByImConnectCallback handles IM_EXTRA by refreshing the group's info.
                    EventBus.getDefault().post(new ByhCommEvent.UpdateGroupName(message.getTargetId(), ByhCommEvent.UpdateGroupName.IM_CHATIN));
                } else {
                    EventBus.getDefault().post(new ByhCommEvent.UpdateGroupName(message.getTargetId(), ByhCommEvent.UpdateGroupName.IM_EXTRA));
                }
            }
        }
    }


    /**
     * Prevents stacking invite dialogs. It is set on the receiving thread before the dialog is
     * posted, and cleared on confirm, negative button or cancel.
     */
    private boolean isShowDialog = false;

    private void showVideoInviteDialog() {
        // The dialog needs an activity window; without one the method returns before setting the
        // flag.
        final Activity activity = AppManager.getAppManager().currentActivity();
        if (activity == null) {
            return;
        }

        if (isShowDialog) {
            return;
        }
        isShowDialog = true;

        // Building and showing a dialog has to happen on the UI thread, and onReceived may be
        // called on another thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog dialog = new AlertDialog.Builder(activity)
                        .setTitle("提示")
                        .setMessage("视频会议已开始，是否进入？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @SuppressLint("LongLogTag")
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //进入视频问诊
                                Log.i(TAG, "onClick: mOrderId=" + mOrderId);
                                // With no order id no video starts; the flag is reset so a later
                                // invite can still appear.
                                if (TextUtils.isEmpty(mOrderId)) {
                                    ToastUtils.showLong("未获取到订单id");
                                    isShowDialog = false;
                                    return;
                                }

                                // The instanceof check also skips a null from navigation, and
                                // initConsuPresent runs before startConsVideo.
                                Object object = ARouter.getInstance().build("/cons/video/ConsVideoProvider").navigation();
                                if (object instanceof ConsVideoService){
                                    ConsVideoService consVideoService = (ConsVideoService) object;
                                    consVideoService.initConsuPresent();
                                    consVideoService.startConsVideo(mOrderId);
                                }
                                dialog.dismiss();
                                isShowDialog = false;
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                isShowDialog = false;
                            }
                        }).create();
                // Back press or an outside touch also clears the flag; if it stayed set, no invite
                // dialog could ever show again.
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        isShowDialog = false;
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }
}

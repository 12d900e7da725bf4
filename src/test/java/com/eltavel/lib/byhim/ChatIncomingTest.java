package com.eltavel.lib.byhim;

import static io.rong.imlib.model.Conversation.ConversationType.GROUP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.eltavel.lib.byhim.bean.CaseMessage;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.MainActivity;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.soldenia.stub.host.HostScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.ImServer;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;

public class ChatIncomingTest extends ChatBase {

    private final List<Object> exits = new ArrayList<>();

    @Subscribe
    public void exit(ByhCommEvent.ExitAppOk event) {
        exits.add(event);
    }

    @Test
    public void aMessageInTheBackgroundNotifies() throws Exception {
        ActivityController<MainActivity> main = signedInMain();
        NotificationManager notices = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        ImServer.getInstance().deliverPrivate("doc1002", "doc1001", text("看到请回复", extra("1", 2, "0", "李华")));
        settle(300);
        assertEquals(0, shadowOf(notices).size());

        main.pause().stop();
        ImServer.getInstance().deliverPrivate("doc1002", "doc1001", text("急会诊，请尽快回复", extra("1", 2, "0", "李华")));
        waitFor("a notification", () -> shadowOf(notices).size() == 1);
        Notification notice = shadowOf(notices).getAllNotifications().get(0);
        assertEquals("李华", shadowOf(notice).getContentTitle());
        assertEquals("急会诊，请尽快回复", shadowOf(notice).getContentText());
        Intent chat = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("doc1002", chat.getData().getQueryParameter("targetId"));
        assertEquals(ImChatActivity.class.getName(), chat.resolveActivity(app().getPackageManager()).getClassName());

        ImServer.getInstance().deliverPrivate("doc1002", "doc1001", new CaseMessage());
        waitFor("a second notification", () -> shadowOf(notices).size() == 2);
        assertTrue(shadowOf(notices).getAllNotifications().stream()
                .anyMatch(n -> "您收到一条病历消息".contentEquals(shadowOf(n).getContentText())));
        assertEquals("", RongUtil.getRongName(TextMessage.obtain("已到科室")));

        main.destroy();
        ImServer.getInstance().deliverPrivate("doc1002", "doc1001", text("已到科室", extra("1", 2, "0", "李华")));
        waitFor("a notification with no screen open", () -> shadowOf(notices).size() == 3);
    }

    @Test
    public void aGrayBarRefreshesTheOpenGroupChatsName() throws Exception {
        signedInMain();
        Activity chat = open(GROUP, "grp1", "心内科病例讨论", "-1", 1, "0");
        post("cloud/chat/api/v1/group_operation/update?groupId=grp1&name=" + URLEncoder.encode("心内科疑难病例讨论", "UTF-8"));
        InformationNotificationMessage bar = InformationNotificationMessage.obtain("李华修改了群名称");
        bar.setExtra(extra("3", 1, "0", "李华"));
        ImServer.getInstance().deliverGroup("doc1002", "grp1", "doc1001", bar);
        waitFor("the new name", () -> "心内科疑难病例讨论".equals(title(chat)));
    }

    @Test
    public void aVideoGrayBarPromptsAndEntersTheMeeting() throws Exception {
        signedInMain();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app()).clearNextStartedActivities();
        InformationNotificationMessage bar = InformationNotificationMessage.obtain("陈静已进入视频会诊");
        bar.setExtra(extra("4", 3, "", "陈静"));
        ImServer.getInstance().deliverGroup("doc1005", "grp5001", "doc1001", bar);
        waitFor("the prompt", () -> prompts().size() == 1);
        prompts().get(0).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the toast", () -> "未获取到订单id".equals(toast()));
        bar.setExtra(extra("4", 3, "HZ5001", "陈静"));
        ImServer.getInstance().deliverGroup("doc1005", "grp5001", "doc1001", bar);
        waitFor("the prompt again", () -> prompts().size() == 2);
        prompts().get(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the video room", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(LivePresenter.ROOM_PATH, room.getStringExtra(HostScreenActivity.PATH));
        assertEquals("HZ5001", room.getStringExtra("orderViewId"));

        start(HostScreenActivity.class, room);
        ImServer.getInstance().deliverGroup("doc1005", "grp5001", "doc1001", bar);
        settle(300);
        assertEquals("no prompt in the video room", 2, prompts().size());
    }

    private static List<AlertDialog> prompts() {
        List<AlertDialog> prompts = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof AlertDialog && "视频会议已开始，是否进入？".contentEquals(shadowOf((AlertDialog) dialog).getMessage())) {
                prompts.add((AlertDialog) dialog);
            }
        }
        return prompts;
    }

    @Test
    public void kickedOfflineTellsAndExits() throws Exception {
        MainActivity main = signedInMain().get();
        EventBus.getDefault().register(this);
        shadowOf(app()).clearNextStartedActivities();
        ImServer.getInstance().signInElsewhere("doc1001");
        waitFor("the notice screen", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Activity offline = startNext();
        assertEquals(OffLineNotifyActivity.class, offline.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        androidx.appcompat.app.AlertDialog notice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertShows(notice.getWindow().getDecorView(), "您的帐号已在其它地方登录");
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the exit", () -> offline.isFinishing() && main.isFinishing());
        assertEquals(1, exits.size());
    }
}

package com.eltavel.lib.byhim;

import static io.rong.imlib.model.Conversation.ConversationType.GROUP;
import static io.rong.imlib.model.Conversation.ConversationType.PRIVATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import com.eltavel.lib.byhim.bean.InviteInvaMessage;
import com.eltavel.lib.byhim.bean.JoinMettingMessage;
import com.eltavel.lib.byhim.bean.PreDiaDescMessage;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.fragment.ImGroupChatFragment;
import com.eltavel.lib.byhim.fragment.ImPrivateChatFragment;
import com.eltavel.lib.byhim.fragment.TeleConsultFragment;
import com.eltavel.lib.byhim.fragment.VideoConsFragment;
import com.eltavel.lib.byhim.utils.EventRongObject;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.stub.host.HostScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import io.rong.imlib.ImServer;

public class ChatScreenTest extends ChatBase {

    private final List<Integer> marks = new ArrayList<>();

    @Subscribe
    public void sent(EventRongObject event) {
        marks.add(event.getMark());
    }

    @Test
    public void privateChatStampsWhatIsSent() throws Exception {
        signedInMain();
        EventBus.getDefault().register(this);
        Activity chat = open(PRIVATE, "doc1002", "李华", "-1", 0, "0");
        assertTrue(shown(chat) instanceof ImPrivateChatFragment);
        assertEquals("李华", title(chat));
        send(chat, "今晚值班吗");
        RongChatExtraBean stamp = stamp(messages(PRIVATE, "doc1002").get(0));
        assertEquals("1", stamp.getChatType());
        assertEquals(2, stamp.getOrderType());
        assertEquals("doc1002", stamp.getTargetId());
        waitFor("the send unlock", () -> marks.contains(1));
        assertShows(chat.getWindow().getDecorView(), "今晚值班吗");
    }

    @Test
    public void privateMessageToANonFriendIsBlocked() throws Exception {
        signedInMain();
        Activity chat = open(PRIVATE, "doc1006", "刘洋", "-1", 0, "0");
        send(chat, "你好");
        assertEquals("已不是好友，请添加好友", toast());
        assertTrue(messages(PRIVATE, "doc1006").isEmpty());
    }

    @Test
    public void plainGroupChatOffersGroupInfoAndStampsAGroupChat() throws Exception {
        signedInMain();
        Activity chat = open(GROUP, "grp1", "心内科病例讨论", "-1", 1, "0");
        assertTrue(shown(chat) instanceof ImGroupChatFragment);
        send(chat, "周五讨论这个病例");
        RongChatExtraBean stamp = stamp(messages(GROUP, "grp1").get(0));
        assertEquals("3", stamp.getChatType());
        assertEquals(1, stamp.getOrderType());
        View info = ((ImChatActivity) chat).getVToolRightView();
        assertEquals(View.VISIBLE, info.getVisibility());
        info.performClick();
        assertEquals(GroupInfoActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void consultationAndClinicChatsKeepTheirKindOnWhatIsSent() throws Exception {
        signedInMain();
        Activity consult = open(GROUP, "grp5002", "李华和张明图文会诊", "5", 3, "HZ5002");
        waitFor("the picture-text consultation", () -> shown(consult) instanceof TeleConsultFragment);
        send(consult, "建议冠脉造影");
        RongChatExtraBean stamp = stamp(messages(GROUP, "grp5002").get(0));
        assertEquals("5", stamp.getChatType());
        assertEquals(3, stamp.getOrderType());
        assertEquals("HZ5002", stamp.getOrderUuid());

        post("cloud/remote/api/v1/remote/startConsultation?orderId=5003");
        Activity clinic = open(GROUP, "grp5003", "张明的远程门诊室", "6", 4, "MZ5003");
        waitFor("the remote clinic", () -> shown(clinic) instanceof VideoConsFragment);
        send(clinic, "请上传CT片");
        stamp = stamp(messages(GROUP, "grp5003").get(0));
        assertEquals("6", stamp.getChatType());
        assertEquals(4, stamp.getOrderType());

        Activity normal = open(GROUP, "grp5002", "李华和张明图文会诊", "5", ByConstant.NORMAL_GROUP_CHAT, "HZ5002");
        waitFor("the consultation of a normal group", () -> shown(normal) instanceof TeleConsultFragment);
        RongChatExtraBean bean = new RongChatExtraBean("0", 3);
        bean.setChatType("5");
        RongUtil.startConversation(normal, bean, "HZ5002", GROUP, "grp5002", "李华和张明图文会诊");
        Activity byOrder = startNext();
        waitFor("the consultation by its order", () -> shown(byOrder) instanceof TeleConsultFragment);
        assertEquals("HZ5002", RongUtil.getInstance().getChatExtraBean().getOrderUuid());
    }

    @Test
    public void meetingPluginInvitesThePeerOrOpensTheGroupMembers() throws Exception {
        signedInMain();
        Activity chat = open(PRIVATE, "doc1002", "李华", "-1", 0, "0");
        tap(chat.getWindow().getDecorView(), "+");
        tap(chat.getWindow().getDecorView(), "会议");
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());

        Activity group = open(GROUP, "grp1", "心内科病例讨论", "-1", 1, "0");
        tap(group.getWindow().getDecorView(), "+");
        tap(group.getWindow().getDecorView(), "会议");
        Intent members = shadowOf(app()).getNextStartedActivity();
        assertEquals(HostScreenActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("/mobile/video/meeting/MeetingMembersProvider", members.getStringExtra(HostScreenActivity.PATH));
        assertEquals("grp1", members.getStringExtra("GROUP_ID_KEY"));
    }

    @Test
    public void customBubblesShowAndActInAVideoConsultation() throws Exception {
        signedInMain();
        Activity chat = open(GROUP, "grp5001", "张明和陈静视频会诊", "4", 3, "HZ5001");
        waitFor("the video consultation", () -> shown(chat) instanceof VideoConsFragment);
        JsonObject desc = new JsonObject();
        desc.addProperty("pDiaDesc", "后循环缺血");
        desc.addProperty("pDiaName", "王建国");
        desc.addProperty("pDiaSex", "1");
        desc.addProperty("pDiaAge", "56");
        desc.addProperty("pDiaTime", "2024-05-03 08:30:00");
        desc.addProperty("pDiaTimeChieCom", "反复头晕两周");
        JsonObject meeting = new JsonObject();
        meeting.addProperty("MeetingInvitation", "陈静邀请您加入远程会议");
        meeting.addProperty("MeetNum", "88001234");
        meeting.addProperty("phone", "13800001005");
        ImServer.getInstance().deliverGroup("doc1005", "grp5001", "doc1001", new InviteInvaMessage(wire("inviteContent", "陈静已接受会诊邀请")));
        ImServer.getInstance().deliverGroup("doc1005", "grp5001", "doc1001", new PreDiaDescMessage(wire("content", desc.toString())));
        ImServer.getInstance().deliverGroup("doc1005", "grp5001", "doc1001", JoinMettingMessage.obtain(meeting.toString()));
        meeting.addProperty("MeetNum", "88009999");
        meeting.addProperty("phone", "13800001002");
        ImServer.getInstance().deliverGroup("doc1002", "grp5001", "doc1001", JoinMettingMessage.obtain(meeting.toString()));
        View screen = chat.getWindow().getDecorView();
        waitFor("the bubbles", () -> texts(screen).contains("88001234") && texts(screen).contains("88009999"));
        assertShows(screen, "陈静已接受会诊邀请", "初步诊断：后循环缺血", "2024-05-03 08:30", "王建国 男 56岁", "主诉：反复头晕两周",
                "陈静邀请您加入远程会议");

        shadowOf(app()).clearNextStartedActivities();
        tap(screen, "同意");
        assertEquals(5398, shadowOf(app()).getNextStartedActivity().getIntExtra("MSG_JUMP_TYPE", 0));
        tap(screen, "主诉：反复头晕两周");
        assertEquals(5399, shadowOf(app()).getNextStartedActivity().getIntExtra("MSG_JUMP_TYPE", 0));
        ShadowLog.clear();
        tap(screen, "88001234");
        tap(screen, "88009999");
        assertEquals("onItemClick: mMeetingNum:88001234 onItemClick: mPhone:13800001005 onItemClick: mMeetingNum:88009999 onItemClick: mPhone:13800001002",
                ShadowLog.getLogsForTag("JoinMettingProvider")
                .stream().map(log -> log.msg).filter(msg -> msg.startsWith("onItemClick")).collect(Collectors.joining(" ")));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertFalse(progress.isShowing());
    }

    /** A custom message as it comes over the wire from another client. */
    private static byte[] wire(String key, String value) {
        JsonObject json = new JsonObject();
        json.addProperty(key, value);
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}

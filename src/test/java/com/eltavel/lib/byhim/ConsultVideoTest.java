package com.eltavel.lib.byhim;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.live.presenter.impl.LivePresenter;
import com.soldenia.stub.host.HostScreenActivity;

import org.junit.Test;

import io.rong.imlib.ImServer;
import io.rong.message.InformationNotificationMessage;

/** Video consultation HZ5001 (张明 1001 asked 陈静 1005) and remote clinic MZ5003 (张明 asked 刘洋 1006). */
public class ConsultVideoTest extends ConsultBase {

    private static Intent room() {
        waitFor("the video room", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(LivePresenter.ROOM_PATH, room.getStringExtra(HostScreenActivity.PATH));
        return room;
    }

    /** The other party's "video started" gray bar, as the IM server delivers it. */
    private static void videoStarted(String from, String to, String viewId, int orderType, String chatType, String groupId) {
        RongChatExtraBean extra = new RongChatExtraBean(viewId, orderType);
        extra.setChatType(chatType);
        extra.setTargetId(groupId);
        InformationNotificationMessage bar = InformationNotificationMessage.obtain("视频会议已开始");
        bar.setExtra(GSON.toJson(extra));
        ImServer.getInstance().deliverGroup(from, groupId, to, bar);
    }

    @Test
    public void theInviteStartsTheConsultationAndEntersItsRoom() throws Exception {
        signIn("13800001001");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        ImChatActivity chat = openChat("HZ5001");
        assertTrue(screen(chat).contains("待专家接诊"));
        videoStarted("doc1005", "doc1001", "HZ5001", 3, "4", "grp5001");
        press(dialog("提示", "视频会议已开始，是否进入？"), BUTTON_POSITIVE);
        Intent room = room();
        assertEquals("HZ5001 3", room.getStringExtra("orderViewId") + " " + room.getIntExtra("role", 0));
        assertEquals(30, status("HZ5001"));
        assertNotNull(consultation("HZ5001").get("beginTime"));
    }

    @Test
    public void theExpertEntersTheRoomThenFinishesAndFillsInTheReport() throws Exception {
        prepare("HZ5001", "status", 30);
        signIn("13800001005");
        ImChatActivity chat = openChat("HZ5001");
        assertTrue(screen(chat), screen(chat).contains("会诊进行中") && screen(chat).contains("结束会诊"));
        shadowOf(app()).clearNextStartedActivities();
        tap(chat, "进入视频");
        settle(200);
        assertNull("no camera, no room", shadowOf(app()).getNextStartedActivity());
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        tap(chat, "进入视频");
        Intent room = room();
        assertEquals("HZ5001 2", room.getStringExtra("orderViewId") + " " + room.getIntExtra("role", 0));

        tap(chat, R.id.check_presentasion);
        press(dialog("结束会诊", "结束会诊之后将不能聊天， 是否结束"), BUTTON_POSITIVE);
        waitFor("the finished consultation", () -> status("HZ5001") == 40);
        press(dialog("会诊已结束", "是否填写会诊报告？"), BUTTON_POSITIVE);
        Intent report = shadowOf(app()).getNextStartedActivity();
        assertEquals("/consulation/reportactivity HZ5001", report.getStringExtra(HostScreenActivity.PATH) + " " + report.getStringExtra("orderViewId"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theExpertBooksTheTimeThenChangesIt() throws Exception {
        signIn("13800001005");
        ImChatActivity chat = openChat("HZ5001");
        shadowOf(app()).clearNextStartedActivities();
        tap(chat, R.id.check_presentasion);
        Activity booking = startNext();
        ByhCommEvent.InviteExpOkEvent invite = (ByhCommEvent.InviteExpOkEvent) booking.getIntent().getSerializableExtra("CONS_TIME_INVITE");
        assertEquals(5398, booking.getIntent().getIntExtra("MSG_JUMP_TYPE", 0));
        assertEquals("5001 1005 王建国 张明", invite.getOrderId() + " " + invite.getExpertId() + " " + invite.getPatientName() + " " + invite.getDoctorName());
        settle(100);
        assertTrue(screen(booking), screen(booking).contains("/immsginvite/SubscribeTimeFragment") && screen(booking).contains("mOrderId = 5001"));

        prepare("HZ5001", "status", 30, "consultationDate", "2099-01-01");
        ImChatActivity booked = openChat("HZ5001");
        assertTrue(screen(booked), screen(booked).contains("预计2099-01-01 10:00:00开始"));
        tap(booked, "修改会诊时间");
        Intent change = shadowOf(app()).getNextStartedActivity();
        assertEquals("5001", ((ByhCommEvent.InviteExpOkEvent) change.getSerializableExtra("CONS_TIME_INVITE")).getOrderId());
    }

    @Test
    public void aFinishedConsultationShowsItsReportAndCaseBook() throws Exception {
        signIn("13800001001");
        ImChatActivity chat = openChat("HZ5004");
        String shown = screen(chat);
        assertTrue(shown, shown.contains("已完成") && shown.contains("查看报告") && !shown.contains("进入视频") && !shown.contains("发送"));
        shadowOf(app()).clearNextStartedActivities();
        tap(chat, R.id.check_presentasion);
        Intent report = shadowOf(app()).getNextStartedActivity();
        assertEquals("/consulation/reportactivity HZ5004", report.getStringExtra(HostScreenActivity.PATH) + " " + report.getStringExtra("orderViewId"));
        tap(chat, "查看病历");
        Intent caseBook = shadowOf(app()).getNextStartedActivity();
        assertEquals("5399 查看病历", caseBook.getIntExtra("MSG_JUMP_TYPE", 0) + " " + caseBook.getStringExtra("IM_CHECK_CASE_KEY"));
    }

    @Test
    public void aRemoteClinicOpenedFromItsNoticeEntersTheRoom() throws Exception {
        prepare("MZ5003", "status", 30);
        signIn("13800001001");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        Activity notices = start(FrameContrActivity.class, new Intent(app(), FrameContrActivity.class).putExtra("MSG_JUMP_TYPE", 5379));
        waitFor("the notices", () -> screen(notices).contains("张伟的远程门诊申请待处理"));
        shadowOf(app()).clearNextStartedActivities();
        tap(notices, "张伟的远程门诊申请待处理");
        waitFor("the chat", () -> shadowOf(app()).peekNextStartedActivity() != null);
        ImChatActivity chat = startChat();
        assertTrue(screen(chat), screen(chat).contains("张明和刘洋的远程门诊室") && screen(chat).contains("门诊进行中"));
        tap(chat, "进入视频");
        Intent room = room();
        assertEquals("MZ5003 3", room.getStringExtra("orderViewId") + " " + room.getIntExtra("role", 0));
        waitFor("the start", () -> consultation("MZ5003").get("beginTime") != null);
        ((EditText) ((ViewGroup) find(chat.getWindow().getDecorView(), "发送").getParent()).getChildAt(0)).setText("请上传CT片");
        tap(chat, "发送");
        assertEquals("6 6", RongUtil.getInstance().getChatExtraBean().getChatType() + " " + RongUtil.getInstance().getChatExtraBean().getOrderType());
        tap(chat, "查看病历");
        OrderDetailEntity caseBook = (OrderDetailEntity) shadowOf(app()).getNextStartedActivity().getSerializableExtra("orderDetailEntity");
        assertEquals("MZ5003 50", caseBook.getOrderViewId() + " " + caseBook.getOrderApplicationChannels());
    }

    @Test
    public void theClinicExpertStartsFromTheInviteThenFinishes() throws Exception {
        signIn("13800001006");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        openChat("MZ5003");
        // a clinic opened from its notice sends order type 6
        videoStarted("doc1001", "doc1006", "MZ5003", 6, "6", "grp5003");
        press(dialog("提示", "视频会议已开始，是否进入？"), BUTTON_POSITIVE);
        Intent first = room();
        assertEquals("MZ5003 2", first.getStringExtra("orderViewId") + " " + first.getIntExtra("role", 0));
        videoStarted("doc1001", "doc1006", "MZ5003", 4, "6", "grp5003");
        press(dialog("提示", "视频会议已开始，是否进入？"), BUTTON_POSITIVE);
        Intent room = room();
        assertEquals("MZ5003 2", room.getStringExtra("orderViewId") + " " + room.getIntExtra("role", 0));
        assertEquals(30, status("MZ5003"));

        ImChatActivity chat = openChat("MZ5003");
        tap(chat, R.id.check_presentasion);
        press(dialog("结束门诊", "结束门诊之后将不能聊天， 是否结束"), BUTTON_POSITIVE);
        waitFor("the finished clinic", () -> status("MZ5003") == 40);
    }
}

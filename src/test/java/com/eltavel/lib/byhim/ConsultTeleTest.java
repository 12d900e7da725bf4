package com.eltavel.lib.byhim;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.stub.host.HostScreenActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Picture-text consultation HZ5002: 李华 (1002) asked, 张明 (1001, signed in) is the expert. */
public class ConsultTeleTest extends ConsultBase {

    @Test
    public void theExpertAcceptsAndTheChatOpens() throws Exception {
        prepare("HZ5002", "status", 20, "acceptTime", null);
        signIn("13800001001");
        ImChatActivity chat = openChat("HZ5002");
        String waiting = screen(chat);
        assertTrue(waiting, waiting.contains("等待专家接诊") && waiting.contains("接受会诊") && !waiting.contains("发送"));

        tap(chat, R.id.check_presentasion);
        waitFor("the accepted consultation", () -> screen(chat).contains("结束会诊"));
        assertEquals(30, status("HZ5002"));
        String open = screen(chat);
        assertTrue(open, open.contains("剩余时间 23:59:") && open.contains("发送"));
    }

    @Test
    public void aStaleAcceptIsRefusedAndTheScreenCatchesUp() throws Exception {
        prepare("HZ5002", "status", 20, "acceptTime", null);
        signIn("13800001001");
        ImChatActivity chat = openChat("HZ5002");
        prepare("HZ5002", "acceptTime", time(-60000));
        tap(chat, R.id.check_presentasion);
        waitFor("the reload", () -> screen(chat).contains("结束会诊"));
        assertEquals("订单状态不能接诊: 30", ShadowToast.getTextOfLatestToast());
        assertTrue(screen(chat), screen(chat).contains("剩余时间 23:58:"));
    }

    @Test
    public void theExpertFinishesAfterConfirmingThenFillsInTheReport() throws Exception {
        prepare("HZ5002", "acceptTime", time(-3600000));
        signIn("13800001001");
        ImChatActivity chat = openChat("HZ5002");
        tap(chat, R.id.check_presentasion);
        press(dialog("结束会诊", "结束会诊之后将不能聊天，是否结束"), BUTTON_NEGATIVE);
        settle(200);
        assertEquals(30, status("HZ5002"));

        tap(chat, R.id.check_presentasion);
        press(dialog("结束会诊", "结束会诊之后将不能聊天，是否结束"), BUTTON_POSITIVE);
        waitFor("the finished consultation", () -> status("HZ5002") == 40);
        shadowOf(app()).clearNextStartedActivities();
        press(dialog("会诊已结束", "是否填写会诊报告？"), BUTTON_POSITIVE);
        Intent report = shadowOf(app()).getNextStartedActivity();
        assertEquals("/consulation/reportactivity", report.getStringExtra(HostScreenActivity.PATH));
        assertEquals("HZ5002", report.getStringExtra("orderViewId"));
        assertTrue(chat.isFinishing());
    }

    @Test
    public void itFinishesItselfTwentyFourHoursAfterTheAccept() throws Exception {
        signIn("13800001001");
        openChat("HZ5002");
        waitFor("the finish", () -> status("HZ5002") == 40);
        dialog("会诊已结束", "是否填写会诊报告？");
    }

    @Test
    public void statusRefreshesLeaveOneCountdown() throws Exception {
        prepare("HZ5002", "status", 20, "acceptTime", null);
        signIn("13800001001");
        ImChatActivity chat = openChat("HZ5002");
        prepare("HZ5002", "acceptTime", time(2000 - 86400000L));
        EventBus.getDefault().post(new ByhCommEvent.ShowMainBarEvent());
        waitFor("the countdown", () -> screen(chat).contains("剩余时间 00:00:0"));
        EventBus.getDefault().post(new ByhCommEvent.ShowMainBarEvent());
        settle(500);
        Thread.sleep(2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor("the finish", () -> status("HZ5002") == 40);
        settle(1000);
        long ends = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && "会诊已结束".contentEquals(shadowOf((AlertDialog) d).getTitle())).count();
        assertEquals("the end dialog shows once", 1, ends);
    }

    @Test
    public void theCaseBookAndTheOrderOpenWithThePatient() throws Exception {
        prepare("HZ5002", "acceptTime", time(-3600000));
        signIn("13800001001");
        ImChatActivity chat = openChat("HZ5002");
        shadowOf(app()).clearNextStartedActivities();
        tap(chat, "查看病历");
        Activity caseBook = startNext();
        assertEquals(FrameNotitleActivity.class, caseBook.getClass());
        OrderDetailEntity patient = (OrderDetailEntity) caseBook.getIntent().getSerializableExtra("orderDetailEntity");
        assertEquals("李秀英 HZ5002 活动后胸闷一月", patient.getPatientName() + " " + patient.getOrderViewId() + " " + patient.getPatCaseMainSuit());
        settle(100);
        assertTrue(screen(caseBook), screen(caseBook).contains("/patient/patient_case"));

        tap(chat, "查看订单");
        Intent order = shadowOf(app()).getNextStartedActivity();
        assertEquals("/activity_empty/parent_empty HZ5002 /orders/detail/OrderDetailFragmentV2", order.getStringExtra(HostScreenActivity.PATH)
                + " " + order.getStringExtra("orderViewId") + " " + order.getStringExtra("routerPath"));
        assertFalse(chat.isFinishing());
    }
}

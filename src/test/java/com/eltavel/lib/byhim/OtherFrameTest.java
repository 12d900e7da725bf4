package com.eltavel.lib.byhim;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.doctor.AppTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** FrameNotitleActivity loads other modules' fragments by route (the host's HostScreenFragment shows path and arguments). */
public class OtherFrameTest extends AppTest {

    private static String page(Intent intent) {
        Activity frame = start(FrameNotitleActivity.class, intent);
        return texts(frame.getWindow().getDecorView());
    }

    private static Intent jump(int type) {
        return new Intent(app(), FrameNotitleActivity.class).putExtra("MSG_JUMP_TYPE", type);
    }

    @Test
    public void caseBookGetsTheOrderAndTitle() {
        OrderDetailEntity order = new OrderDetailEntity();
        order.setOrderId(5001);
        String page = page(jump(5399).putExtra("IM_CHECK_CASE_KEY", "查看病历").putExtra("orderDetailEntity", order));
        assertTrue(page, page.contains("/patient/patient_case") && page.contains("IM_CHECK_CASE_KEY = 查看病历") && page.contains("isShowUpdate = true")
                && page.contains("isFinishActivity = true") && page.contains("orderDetailEntity = " + order));
    }

    @Test
    public void consultationTimePageGetsTheInvite() {
        ByhCommEvent.InviteExpOkEvent invite = new ByhCommEvent.InviteExpOkEvent();
        invite.setOrderId("5001");
        invite.setExpertId("1005");
        invite.setSuit("后循环缺血?");
        invite.setPatientName("王建国");
        invite.setPatientAge("66");
        invite.setPatientSex("1");
        invite.setDoctorName("张明");
        invite.setDoctorHosName("心内科");
        String page = page(jump(5398).putExtra("CONS_TIME_INVITE", invite));
        for (String line : new String[]{"/immsginvite/SubscribeTimeFragment", "mOrderId = 5001", "expertId = 1005", "suit = 后循环缺血?", "patientName = 王建国",
                "patientAge = 66", "patientSex = 男", "doctorName = 张明", "doctorHosName = 心内科"}) {
            assertTrue(line + " in\n" + page, page.contains(line));
        }
    }

    @Test
    public void subscribeListOpensByItsRoute() {
        String page = page(jump(5378));
        assertTrue(page, page.contains("/notifymsg/subscribe_list"));
    }

    @Test
    public void finishPageEventClosesIt() {
        Activity frame = start(FrameNotitleActivity.class, jump(5378));
        EventBus.getDefault().post(new ByhCommEvent.FinishPageEvent());
        assertTrue(frame.isFinishing());
    }
}

package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.soldenia.common.byh.inter.CloseNewApplyEvent;
import com.soldenia.common.byh.service.ApplyDetailProvider;
import com.soldenia.doctor.AppTest;
import com.soldenia.doctor.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** New applications → the applicant's detail → the consultation-type dialog; the close after submitting; ApplyDetailProviderImpl. */
@Config(qualifiers = "h1200dp")
public class MessagesApplyTest extends AppTest {

    private MainActivity main;
    private Activity applyList;

    private HuanZheDetailsActivity openDetailFromHome() throws Exception {
        main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        settle(800);
        MessagesHomeTest.row(main, R.id.apply_new).performClick();
        applyList = startNext();
        settle(800);
        RecyclerView list = applyList.findViewById(R.id.recycler_list);
        assertEquals(1, list.getAdapter().getItemCount());
        String row = texts(list);
        assertTrue(row, row.contains("新申请消息") && row.contains("患者@王建国, 男, 56岁"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(800);
        return (HuanZheDetailsActivity) startNext();
    }

    private static String detailText(Activity detail) {
        return texts(detail.getWindow().getDecorView()).replace("  ", "");
    }

    @Test
    public void newApplicationOpensTheDetailAndTheConsultationTypes() throws Exception {
        signIn("13800001001");
        HuanZheDetailsActivity detail = openDetailFromHome();
        settle(300);
        String screen = detailText(detail);
        assertTrue(screen, screen.contains("申请详情") && screen.contains("姓名：\n王建国") && screen.contains("性别：\n男")
                && screen.contains("年龄：\n56") && screen.contains("主诉：\n反复头晕两周") && screen.contains("申请时间：\n2024-05-03")
                && screen.contains("病历资料：\n暂无"));
        assertEquals("the apply pushes are read", "新申请\n张伟的远程门诊申请待处理",
                texts(MessagesHomeTest.row(main, R.id.apply_new)).replace("  ", "").trim());

        int[] options = {R.id.ll_yilti, R.id.ll_myzj, R.id.ll_shqfp};
        String[] routes = {"/workTable/HospitalUnionActivity", "/workTable/FamousExpertActivity", "/workTable/QuickAllocationActivity"};
        for (int i = 0; i < options.length; i++) {
            detail.findViewById(R.id.btn_shnqhz).performClick();
            Dialog types = ShadowDialog.getLatestDialog();
            assertTrue(types.isShowing());
            types.findViewById(options[i]).performClick();
            settle(100);
            Intent next = shadowOf(app()).getNextStartedActivity();
            assertEquals(routes[i], next.getStringExtra("route_path"));
            assertTrue(new Gson().toJson(next.getSerializableExtra("mPatientEntity")).contains("\"patientName\":\"王建国\""));
            assertFalse(types.isShowing());
        }
    }

    @Test
    public void submittedApplicationClosesTheDetailAndTheList() throws Exception {
        signIn("13800001001");
        HuanZheDetailsActivity detail = openDetailFromHome();
        EventBus.getDefault().postSticky(new CloseNewApplyEvent());
        settle(100);
        assertTrue(detail.isFinishing());
        assertTrue(applyList.isFinishing());
    }

    @Test
    public void applyDetailProviderOpensTheDetail() throws Exception {
        signIn("13800001001");
        start(MainActivity.class, new Intent(app(), MainActivity.class));
        ApplyDetailProvider provider = (ApplyDetailProvider) ARouter.getInstance().build("/apply/detail/ApplyDetailProviderImpl").navigation();
        provider.reqApplyDetail("NOPE");
        settle(800);
        assertNull("an unknown application opens nothing", shadowOf(app()).getNextStartedActivity());

        provider.reqApplyDetail("HZ5002");
        settle(800);
        Activity detail = startNext();
        String screen = detailText(detail);
        assertTrue(screen, screen.contains("申请详情") && screen.contains("姓名：\n李秀英") && screen.contains("性别：\n女"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_shnqhz).getVisibility());
    }
}

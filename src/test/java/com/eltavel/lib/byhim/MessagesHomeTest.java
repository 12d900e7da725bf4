package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.eltavel.lib.byhim.fragment.ImConverListFragment;
import com.eltavel.lib.byhim.fragment.JobChatListFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.soldenia.common.byh.db.entity.ByPushEntity;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.HXIMMsgEvent;
import com.soldenia.doctor.AppTest;
import com.soldenia.doctor.DoctorApp;
import com.soldenia.doctor.MainActivity;
import com.soldenia.doctor.mvp.activity.NoticeListActivity;
import com.soldenia.stub.host.HXServiceImpl;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.time.Duration;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.ImServer;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

/** The message home: tabs and the chat tab's red dot, the scan button, the notice marquee, the header rows, the conversation list. */
public class MessagesHomeTest extends AppTest {

    private MainActivity home() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        settle(800);
        return main;
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    static JobChatListFragment jobList(FragmentActivity main) {
        return find(main.getSupportFragmentManager(), JobChatListFragment.class);
    }

    static View row(FragmentActivity main, int id) {
        return jobList(main).getView().findViewById(id);
    }

    private static Intent nextIntent() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertTrue("an activity was started", next != null);
        return next;
    }

    @Test
    public void chatTabShowsRedDotWhileImMessagesAreUnread() throws Exception {
        signIn("13800001001");
        MainActivity main = home();
        TabLayout tabs = main.findViewById(R.id.im_tablayout);
        assertEquals("工作", tabs.getTabAt(0).getText());
        assertEquals("聊天", tabs.getTabAt(1).getText());
        View dot = tabs.getTabAt(1).getCustomView().findViewById(R.id.iv_tab_red);
        assertEquals(View.GONE, dot.getVisibility());

        ImServer.getInstance().deliverPrivate("doc1003", "doc1001", TextMessage.obtain("术前讨论改到三点"));
        waitFor("the red dot", () -> dot.getVisibility() == View.VISIBLE);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> read) {
                for (Conversation c : read) RongIMClient.getInstance().clearMessagesUnreadStatus(c.getConversationType(), c.getTargetId());
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP);
        waitFor("the red dot goes", () -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void scanButtonOpensScannerOnlyWithCameraPermission() throws Exception {
        signIn("13800001001");
        MainActivity main = home();
        View toolbarScan = jobList(main).getView().findViewById(R.id.vToolLeftImage);
        main.findViewById(R.id.im_scan).performClick();
        toolbarScan.performClick();
        settle(200);
        assertNull("no scanner without the camera", shadowOf(app()).getNextStartedActivity());

        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        for (View button : new View[]{main.findViewById(R.id.im_scan), toolbarScan}) {
            button.performClick();
            settle(200);
            Intent scan = nextIntent();
            assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
            assertEquals(4, scan.getIntExtra(ScanActivity.key_ScanType, -1));
        }
    }

    @Test
    public void marqueeShowsHospitalNoticesAndOpensTheList() throws Exception {
        signIn("13800001001");
        MainActivity main = home();
        ViewGroup marquee = main.findViewById(R.id.marquee_text);
        assertEquals(2, marquee.getChildCount());
        assertEquals("远程会诊平台升级通知", ((TextView) marquee.getChildAt(0)).getText().toString());
        assertEquals("五一假期门诊安排", ((TextView) marquee.getChildAt(1)).getText().toString());
        marquee.getChildAt(0).performClick();
        Activity list = startNext();
        assertEquals(NoticeListActivity.class, list.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        String screen = texts(list.getWindow().getDecorView());
        assertTrue(screen, screen.contains("远程会诊平台升级通知") && screen.contains("五一假期门诊安排"));
    }

    @Test
    public void headerRowsShowPushCountsAndTheLatestNotice() throws Exception {
        signIn("13800001001");
        MainActivity main = home();
        assertEquals("新申请\n张伟的远程门诊申请待处理\n2", texts(row(main, R.id.apply_new)).replace("  ", "").trim());
        assertEquals("服务包\n患者李秀英订购了您的服务包\n1", texts(row(main, R.id.service_pkg)).replace("  ", "").trim());
        assertEquals("消息通知\n刘洋请求添加您为好友", texts(row(main, R.id.notice_msg)).replace("  ", "").trim());
        assertEquals("院内公告\n远程会诊平台升级通知", texts(row(main, R.id.hos_notice_in)).replace("  ", "").trim());
        assertEquals("在线咨询\n暂无", texts(row(main, R.id.online_que)).replace("  ", "").trim());

        row(main, R.id.hos_notice_in).performClick();
        assertEquals(NoticeListActivity.class, startNext().getClass());
    }

    @Test
    public void onlineConsultationRowFollowsTheConsultationIm() throws Exception {
        signIn("13800001001");
        MainActivity main = home();
        HXServiceImpl.receive(3);
        try {
            EventBus.getDefault().post(new HXIMMsgEvent());
            settle(100);
            assertEquals("在线咨询\n有新消息\n3", texts(row(main, R.id.online_que)).replace("  ", "").trim());
        } finally {
            HXServiceImpl.receive(-3);
        }
        row(main, R.id.online_que).performClick();
        assertEquals("/hx/advisory_record", nextIntent().getStringExtra("route_path"));
    }

    @Test
    public void conversationListComesOnceTheImConnects() throws Exception {
        signIn("13800001001");
        RongIM.getInstance().logout();
        EventBus.getDefault().removeStickyEvent(ByhCommEvent.ImConnectOkEvent.class);
        MainActivity main = home();
        JobChatListFragment job = jobList(main);
        assertNull(find(job.getChildFragmentManager(), ImConverListFragment.class));

        ImServer.getInstance().deliverPrivate("doc1002", "doc1001", TextMessage.obtain("明天查房"));
        DoctorApp.startIm(app());
        waitFor("the conversation list", () -> find(job.getChildFragmentManager(), ImConverListFragment.class) != null);
        settle(300);
        String list = texts(job.getView().findViewById(R.id.frame_content));
        assertTrue(list, list.contains("李华") && list.contains("明天查房"));
    }

    @Test
    public void pushTapOpensTheApplyListOrTheSubscriptions() throws Exception {
        signIn("13800001001");
        home();
        Gson gson = new Gson();
        EventBus.getDefault().postSticky(gson.fromJson("{\"businessType\":\"300\"}", ByPushEntity.class));
        Intent apply = nextIntent();
        assertEquals(FrameContrActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals(5377, apply.getIntExtra("MSG_JUMP_TYPE", -1));
        assertNull(EventBus.getDefault().getStickyEvent(ByPushEntity.class));

        EventBus.getDefault().postSticky(gson.fromJson("{\"businessType\":\"311\"}", ByPushEntity.class));
        Intent subscribe = nextIntent();
        assertEquals(FrameNotitleActivity.class.getName(), subscribe.getComponent().getClassName());
        assertEquals(5378, subscribe.getIntExtra("MSG_JUMP_TYPE", -1));

        EventBus.getDefault().postSticky(gson.fromJson("{\"businessType\":\"SYS\"}", ByPushEntity.class));
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue("left for another screen", EventBus.getDefault().getStickyEvent(ByPushEntity.class) != null);
    }

    @Test
    public void hospitalWithoutNoticesShowsThePlaceholder() throws Exception {
        MessagesNoticeTest.stateList(backend, "notices").clear();
        signIn("13800001001");
        MainActivity main = home();
        ViewGroup marquee = main.findViewById(R.id.marquee_text);
        assertEquals(1, marquee.getChildCount());
        assertEquals("暂无公告", ((TextView) marquee.getChildAt(0)).getText().toString());
        marquee.getChildAt(0).performClick();
        assertEquals("院内公告\n暂无公告", texts(row(main, R.id.hos_notice_in)).replace("  ", "").trim());
        row(main, R.id.hos_notice_in).performClick();
        settle(100);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }
}

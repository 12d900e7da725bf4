package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltavel.lib.byhim.bean.NoticeDbBean;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.module.verlogin.utils.UpdateVerStatus;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldenia.doctor.AppTest;
import com.soldenia.doctor.MainActivity;
import com.soldenia.doctor.mvp.activity.NoticeDetailActivity;
import com.soldenia.doctor.mvp.activity.NoticeListActivity;
import com.soldenia.stub.backend.BackendServer;
import com.soldenia.stub.backend.BackendState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/** Hospital notices (list, detail) and the push notices of 消息通知 / 服务包: paging, marking read, the tap dispatch by push code. */
public class MessagesNoticeTest extends AppTest {

    /** A list of the backend stand-in's state ("pushes", "notices"...). */
    @SuppressWarnings("unchecked")
    static List<Object> stateList(BackendServer backend, String name) throws Exception {
        Field state = BackendServer.class.getDeclaredField("state");
        state.setAccessible(true);
        Field list = BackendState.class.getDeclaredField(name);
        list.setAccessible(true);
        return (List<Object>) list.get(state.get(backend));
    }

    /** Adds pushes (seed JSON form). */
    static void addPushes(BackendServer backend, String json) throws Exception {
        stateList(backend, "pushes").addAll(new Gson().fromJson(json, TypeToken.getParameterized(List.class, BackendState.Push.class).getType()));
    }

    static String push(int id, long sendTime, String title, String extra) {
        return "{\"id\":" + id + ",\"doctorId\":1001,\"pushType\":3,\"businessType\":\"SYS\",\"sectionCode\":\"SYSTEM\",\"title\":\""
                + title + "\",\"content\":\"c" + id + "\",\"sendTime\":" + sendTime + ",\"isRead\":0,\"extra\":" + extra + "}";
    }

    private MainActivity main;

    /** The home, then the header row's screen. */
    private Activity openFromHome(int rowId) throws Exception {
        main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        settle(800);
        MessagesHomeTest.row(main, rowId).performClick();
        Activity next = startNext();
        settle(800);
        return next;
    }

    private static RecyclerView list(Activity activity) {
        View list = activity.findViewById(R.id.recycler_list);
        return (RecyclerView) (list != null ? list : activity.findViewById(R.id.vRecyclerView));
    }

    private static void tapRow(Activity activity, int position) throws Exception {
        list(activity).scrollToPosition(position);
        settle(100);
        list(activity).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(800);
    }

    private static void pullUp(View layout) throws Exception {
        long t = SystemClock.uptimeMillis();
        int[] ys = {400, 380, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(e);
            e.recycle();
        }
        settle(800);
    }

    @Test
    public void hospitalNoticeOpensItsDetail() throws Exception {
        signIn("13800001001");
        Activity list = openFromHome(R.id.hos_notice_in);
        assertEquals(NoticeListActivity.class, list.getClass());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, list(list).getAdapter().getItemCount());
        tapRow(list, 1);
        Activity detail = startNext();
        assertEquals(NoticeDetailActivity.class, detail.getClass());
        String screen = texts(detail.getWindow().getDecorView());
        assertTrue(screen, screen.contains("五一假期门诊安排") && screen.contains("2024-04-2"));
        WebView page = detail.findViewById(R.id.vWebView);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals("<p>五一期间门诊正常开放。</p>", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertNull(EventBus.getDefault().getStickyEvent(NoticeDbBean.class));
        assertTrue(((NoticeDbBean) ((BaseQuickAdapter<?, ?>) list(list).getAdapter()).getData().get(1)).isRead());
    }

    @Test
    public void notificationListPagesByPullingUp() throws Exception {
        StringBuilder more = new StringBuilder("[");
        for (int i = 0; i < 8; i++) more.append(i > 0 ? "," : "").append(push(20 + i, 1714000000000L - i * 1000, "旧通知" + i, "{\"pushCode\":\"2\"}"));
        addPushes(backend, more.append("]").toString());
        signIn("13800001001");
        Activity notices = openFromHome(R.id.notice_msg);
        assertTrue(texts(notices.getWindow().getDecorView()).contains("消息通知"));
        RecyclerView recycler = list(notices);
        assertEquals(10, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(9);
        settle(100);
        pullUp(notices.findViewById(R.id.refresh_loading));
        assertEquals(12, recycler.getAdapter().getItemCount());
        recycler.scrollToPosition(11);
        settle(100);
        pullUp(notices.findViewById(R.id.refresh_loading));
        assertEquals("the last page asks for no more", 12, recycler.getAdapter().getItemCount());
    }

    @Test
    public void servicePackageListShowsPackagesAndClearsItsBadge() throws Exception {
        signIn("13800001001");
        Activity packages = openFromHome(R.id.service_pkg);
        String screen = texts(packages.getWindow().getDecorView());
        assertTrue(screen, screen.contains("服务包") && screen.contains("患者李秀英订购了您的服务包"));
        assertEquals(1, list(packages).getAdapter().getItemCount());
        assertEquals("服务包\n患者李秀英订购了您的服务包", texts(MessagesHomeTest.row(main, R.id.service_pkg)).replace("  ", "").trim());
        main = start(MainActivity.class, new Intent(app(), MainActivity.class));
        settle(800);
        assertEquals("服务包\n患者李秀英订购了您的服务包", texts(MessagesHomeTest.row(main, R.id.service_pkg)).replace("  ", "").trim());
    }

    @Test
    public void consultationNoticesOpenTheOrdersGroupChat() throws Exception {
        addPushes(backend, "[" + push(30, 1714800000000L, "图文会诊", "{\"pushCode\":\"110\",\"orderViewId\":\"HZ5002\"}") + "]");
        signIn("13800001001");
        Activity notices = openFromHome(R.id.notice_msg);
        // newest first: 图文会诊 (110), 新的门诊申请 (100, clinic), 新的会诊申请 (100)
        tapRow(notices, 2);
        Uri chat = shadowOf(app()).getNextStartedActivity().getData();
        assertEquals("/conversation/group", chat.getPath());
        assertEquals("grp5001", chat.getQueryParameter("targetId"));
        assertEquals("张明和陈静的远程会诊室", chat.getQueryParameter("title"));
        RongChatExtraBean extra = RongUtil.getInstance().getChatExtraBean();
        assertEquals(3, extra.getOrderType());
        assertEquals("4", extra.getChatType());
        assertEquals(4626, UpdateVerStatus.getInstance().getConsuStatus(app()));

        tapRow(notices, 0);
        assertEquals("grp5002", shadowOf(app()).getNextStartedActivity().getData().getQueryParameter("targetId"));
        assertEquals("5", RongUtil.getInstance().getChatExtraBean().getChatType());

        tapRow(notices, 1);
        chat = shadowOf(app()).getNextStartedActivity().getData();
        assertEquals("grp5003", chat.getQueryParameter("targetId"));
        assertEquals("张明和刘洋的远程门诊室", chat.getQueryParameter("title"));
        assertEquals(4627, UpdateVerStatus.getInstance().getConsuStatus(app()));
    }

    @Test
    public void otherPushCodesOpenTheirScreens() throws Exception {
        addPushes(backend, "[" + push(31, 1714900000000L, "排班", "{\"pushCode\":\"309\"}") + ","
                + push(32, 1714910000000L, "转诊", "{\"pushCode\":\"520\",\"orderViewId\":\"HZ5001\",\"orderType\":\"4\"}") + "]");
        signIn("13800001001");
        Activity notices = openFromHome(R.id.notice_msg);
        // newest first: 转诊 (520), 排班 (309), 新的门诊申请, 新的会诊申请, 好友申请 (310), 系统通知 (2)
        tapRow(notices, 1);
        assertEquals("/acount/SchedulingManagerCountryActivity", shadowOf(app()).getNextStartedActivity().getStringExtra("route_path"));

        tapRow(notices, 4);
        Intent friends = shadowOf(app()).getNextStartedActivity();
        assertEquals(FrameContrActivity.class.getName(), friends.getComponent().getClassName());
        assertEquals(5395, friends.getIntExtra("MSG_JUMP_TYPE", -1));

        tapRow(notices, 5);
        assertNull("code 2 opens nothing", shadowOf(app()).getNextStartedActivity());

        tapRow(notices, 0);
        Intent worktable = shadowOf(app()).getNextStartedActivity();
        assertEquals("/worktable/order", worktable.getStringExtra("route_path"));
        assertEquals("HZ5001", worktable.getStringExtra("orderViewId"));
        assertEquals("4", worktable.getStringExtra("orderType"));
        assertFalse(notices.isFinishing());
    }
}

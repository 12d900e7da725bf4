package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.fragment.ImPrivateChatFragment;
import com.eltavel.lib.byhim.fragment.TeleConsultFragment;
import com.eltavel.lib.byhim.fragment.VideoConsFragment;
import com.eltavel.module.verlogin.utils.UpdateVerStatus;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.service.ImChatSerivice;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.doctor.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.ImServer;
import io.rong.imlib.model.Conversation;

public class ChatListTest extends ChatBase {

    @Test
    public void imServiceConnectsCountsUnreadAndLogsOut() throws Exception {
        signedInMain();
        ImChatSerivice im = ARouter.getInstance().navigation(ImChatSerivice.class);
        List<Integer> counts = new ArrayList<>();
        im.addUnReadMessageCountChangedObserver(counts::add);
        waitFor("the first count", () -> !counts.isEmpty());
        int before = counts.get(counts.size() - 1);
        ImServer.getInstance().deliverPrivate("doc1003", "doc1001", text("在吗", extra("1", 2, "0", "王芳")));
        waitFor("one more unread", () -> counts.get(counts.size() - 1) == before + 1);

        im.logOut();
        waitFor("nothing counted while signed out", () -> counts.get(counts.size() - 1) == 0);
        ImServer.getInstance().deliverPrivate("doc1003", "doc1001", text("还在吗", extra("1", 2, "0", "王芳")));
        settle(200);
        im.connectIm(app());
        waitFor("the message kept while away", () -> counts.get(counts.size() - 1) == before + 2);
    }

    @Test
    public void listShowsAnIncomingChatAndATapOpensIt() throws Exception {
        MainActivity main = signedInMain().get();
        ImServer.getInstance().deliverPrivate("doc1002", "doc1001", text("明天的病例讨论改到下午", extra("1", 2, "0", "李华")));
        waitFor("the row named by its doctor", () -> list(main) != null && texts(list(main)).contains("李华"));
        tapRow(main, "doc1002");
        Activity chat = startNext();
        assertEquals(ImChatActivity.class, chat.getClass());
        assertEquals("李华", title(chat));
        assertTrue(shown(chat) instanceof ImPrivateChatFragment);
        assertShows(chat.getWindow().getDecorView(), "明天的病例讨论改到下午");
    }

    @Test
    public void consultationAndClinicChatsOpenTheirOrderScreens() throws Exception {
        MainActivity main = signedInMain().get();
        ImServer.getInstance().deliverGroup("doc1002", "grp5002", "doc1001", text("请看一下检查结果", extra("5", 3, "HZ5002", "李华")));
        waitFor("the row named by its group", () -> list(main) != null && texts(list(main)).contains("会诊-李秀英"));
        tapRow(main, "grp5002");
        ImChatActivity consult = (ImChatActivity) startNext();
        waitFor("the picture-text consultation", () -> shown(consult) instanceof TeleConsultFragment);
        assertEquals(4626, UpdateVerStatus.getInstance().getConsuStatus(app()));

        ImServer.getInstance().deliverGroup("doc1006", "grp5003", "doc1001", text("门诊时间确认", extra("6", 4, "MZ5003", "刘洋")));
        tapRow(main, "grp5003");
        ImChatActivity clinic = (ImChatActivity) startNext();
        waitFor("the remote clinic", () -> shown(clinic) instanceof VideoConsFragment);
        assertEquals(4627, UpdateVerStatus.getInstance().getConsuStatus(app()));
    }

    @Test
    public void tapNeedsAVerifiedAccount() throws Exception {
        MainActivity main = signedInMain().get();
        Gson gson = new Gson();
        JsonObject login = gson.toJsonTree(VertifyDataUtil.getInstance(app()).getLoginData()).getAsJsonObject();
        login.addProperty("acountStatus", 1);
        VertifyDataUtil.getInstance(app()).setLoginData(gson.fromJson(login, LoginSuccess.class));
        ImServer.getInstance().deliverPrivate("doc1005", "doc1001", text("会诊资料已上传", extra("1", 2, "0", "陈静")));
        shadowOf(app()).clearNextStartedActivities();
        tapRow(main, "doc1005");
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("您的认证正在审核中，请耐心等待", toast());
    }

    @Test
    public void removingAConversationClearsItsMessages() throws Exception {
        MainActivity main = signedInMain().get();
        ImServer.getInstance().deliverPrivate("doc1004", "doc1001", text("手术排期已发", extra("1", 2, "0", "赵强")));
        waitFor("the row", () -> row(list(main), "doc1004") >= 0);
        ListView list = list(main);
        int position = row(list, "doc1004");
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(menu).clickOnItem(1);
        waitFor("the row goes", () -> row(list(main), "doc1004") < 0);
        assertTrue(messages(Conversation.ConversationType.PRIVATE, "doc1004").isEmpty());
    }
}

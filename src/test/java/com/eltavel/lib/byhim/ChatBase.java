package com.eltavel.lib.byhim;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.eltavel.lib.byhim.adapter.ImJobChatListAdapter;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.google.gson.Gson;
import com.soldenia.common.byh.event.ForegroundCallbacks;
import com.soldenia.common.past.AppManager;
import com.soldenia.doctor.AppTest;
import com.soldenia.doctor.MainActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Chat tests: the signed-in doctor 1001 (IM id doc1001) on the main screen (a tall one, so chats show whole), chats opened as the app opens them. */
@Config(qualifiers = "w360dp-h2400dp")
public abstract class ChatBase extends AppTest {

    /** The app's static trackers follow this test's Application, as they follow the one app of a run. */
    @Before
    public void trackThisApp() throws Exception {
        Field instance = ForegroundCallbacks.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        ForegroundCallbacks.init(app());
        Field stack = AppManager.class.getDeclaredField("mActivities");
        stack.setAccessible(true);
        ((List<?>) stack.get(AppManager.getAppManager())).clear();
    }

    /** Signs 张明 in and shows the main screen (its work tab loads the friend ids). */
    protected ActivityController<MainActivity> signedInMain() throws Exception {
        signIn("13800001001");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        waitFor("the friend ids", () -> RongUtil.getInstance().isFriend("doc1002"));
        return main;
    }

    /** Opens a chat as the app's openers do: the chat extra first, then the rong:// intent. */
    static Activity open(Conversation.ConversationType type, String targetId, String name, String chatType, int orderType, String orderUuid)
            throws Exception {
        RongChatExtraBean bean = new RongChatExtraBean(orderUuid, orderType);
        bean.setTargetId(targetId);
        bean.setName(name);
        bean.setChatType(chatType);
        RongUtil.startConversation(app(), type, bean);
        return startNext();
    }

    /** A call another client makes to the backend. */
    protected void post(String pathAndQuery) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(baseUrl + pathAndQuery)
                .post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().close();
    }

    /** The chat extra another client stamps into what it sends. */
    static String extra(String chatType, int orderType, String orderUuid, String name) {
        RongChatExtraBean bean = new RongChatExtraBean(orderUuid, orderType);
        bean.setChatType(chatType);
        bean.setName(name);
        return new Gson().toJson(bean);
    }

    static TextMessage text(String text, String extra) {
        TextMessage message = TextMessage.obtain(text);
        message.setExtra(extra);
        return message;
    }

    static RongChatExtraBean stamp(Message message) {
        return new Gson().fromJson(message.getContent().getExtra(), RongChatExtraBean.class);
    }

    /** The stored messages of a conversation, newest first. */
    static List<Message> messages(Conversation.ConversationType type, String targetId) {
        List<List<Message>> got = new ArrayList<>();
        RongIMClient.getInstance().getLatestMessages(type, targetId, 50, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> list) {
                got.add(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        waitFor("the messages", () -> !got.isEmpty());
        return got.get(0);
    }

    /** The work tab's conversation list. */
    static ListView list(Activity activity) {
        for (ListView list : all(activity.getWindow().getDecorView(), ListView.class)) {
            if (list.getAdapter() instanceof ImJobChatListAdapter) return list;
        }
        return null;
    }

    /** The row of the conversation with this target. */
    static int row(ListView list, String targetId) {
        for (int i = 0; list != null && i < list.getAdapter().getCount(); i++) {
            if (targetId.equals(((UIConversation) list.getAdapter().getItem(i)).getConversationTargetId())) return i;
        }
        return -1;
    }

    /** Waits for the row and taps it. */
    static void tapRow(Activity main, String targetId) {
        waitFor("the row of " + targetId, () -> row(list(main), targetId) >= 0);
        ListView list = list(main);
        int position = row(list, targetId);
        list.performItemClick(list.getChildAt(position), position, position);
        waitFor("the tap", () -> true);
    }

    /** Taps the clickable view that shows this text. */
    static void tap(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                View target = view;
                while (!target.hasOnClickListeners() && target.getParent() instanceof View) target = (View) target.getParent();
                target.performClick();
                waitFor("the tap", () -> true);
                return;
            }
        }
        throw new AssertionError("no " + text + " in\n" + texts(root));
    }

    static void send(Activity chat, String text) {
        all(chat.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        tap(chat.getWindow().getDecorView(), "发送");
    }

    static String title(Activity chat) {
        return ((ImChatActivity) chat).getVToolTitleTextView().getText().toString();
    }

    /** The fragment the chat screen shows. */
    static Object shown(Activity chat) {
        return ((ImChatActivity) chat).getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    static void assertShows(View view, String... parts) {
        String shown = texts(view);
        for (String part : parts) assertTrue(part + " in\n" + shown, shown.contains(part));
    }

    static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(all(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }
}

package com.eltavel.lib.byhim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.eltavel.lib.byhim.receiver.ConsuChatReceiver;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.doctor.AppTest;
import com.soldenia.stub.backend.BackendServer;
import com.soldenia.stub.backend.BackendState;

import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** Helpers of the consultation tests: orders prepared in the backend, a consultation chat opened as the worktable does. */
public abstract class ConsultBase extends AppTest {

    static final Gson GSON = new Gson();

    static String time(long offsetMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(System.currentTimeMillis() + offsetMillis));
    }

    /** Restarts the backend with an order of the seed changed: field, value pairs (null removes the field). */
    protected void prepare(String viewId, Object... fields) throws Exception {
        JsonObject seed = GSON.fromJson(new InputStreamReader(getClass().getResourceAsStream("/backend-seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (!viewId.equals(o.get("viewId").getAsString())) continue;
            for (int i = 0; i < fields.length; i += 2) {
                o.remove((String) fields[i]);
                if (fields[i + 1] != null) o.add((String) fields[i], GSON.toJsonTree(fields[i + 1]));
            }
        }
        backend.stop();
        backend = new BackendServer(GSON.fromJson(seed, BackendState.class));
        baseUrl = "http://127.0.0.1:" + backend.start(0) + "/";
        System.setProperty("byh.baseUrl", baseUrl);
    }

    /** The backend's answer data to a POST on the order's path (remote clinic orders are MZ...). */
    protected JsonObject order(String viewId, String call) throws Exception {
        String path = viewId.startsWith("MZ") ? "cloud/remote/api/v1/remote/" : "cloud/consultation/api/v1/consultation/report/";
        Request request = new Request.Builder().url(baseUrl + path + call + "?orderViewId=" + viewId)
                .post(RequestBody.create(MediaType.parse("application/json"), "")).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        return GSON.fromJson(answer, JsonObject.class).getAsJsonObject("data");
    }

    protected JsonObject consultation(String viewId) {
        try {
            return order(viewId, "query_orderDetailEditionTwoDto").getAsJsonObject("consultationEntity");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected int status(String viewId) {
        return consultation(viewId).get("status").getAsInt();
    }

    /** The worktable's order detail page opens the consultation chat by broadcast; the chat is started and shown. */
    protected ImChatActivity openChat(String viewId) throws Exception {
        OrderDetailEntity detail = GSON.fromJson(order(viewId, "query_orderDetail"), OrderDetailEntity.class);
        new ConsuChatReceiver().onReceive(app(), new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat")
                .putExtra("ORDER_DETAIL_ENTITY", detail));
        return startChat();
    }

    static ImChatActivity startChat() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertNotNull("the chat is opened", next);
        assertEquals(ImChatActivity.class.getName(), next.resolveActivity(app().getPackageManager()).getClassName());
        ImChatActivity chat = start(ImChatActivity.class, next);
        waitFor("the consultation screen", () -> content(chat) != null && content(chat).getView() != null);
        return chat;
    }

    static Fragment content(ImChatActivity chat) {
        return chat.getSupportFragmentManager().findFragmentById(R.id.frame_content);
    }

    static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the view showing the text (or its nearest clickable parent). */
    static void tap(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("shown: " + text, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The dialog open last (progress dialogs aside), once it shows this title; its message is checked. */
    static AlertDialog dialog(String title, String message) {
        waitFor("the dialog " + title, () -> shown() != null && title.contentEquals(shadowOf(shown()).getTitle()));
        assertEquals(message, String.valueOf(shadowOf(shown()).getMessage()));
        return shown();
    }

    static AlertDialog shown() {
        AlertDialog dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog) && d.isShowing()) dialog = (AlertDialog) d;
        }
        return dialog;
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

package com.soldenia.doctor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.provider.ImStatusDispatch;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.stub.backend.BackendServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import io.rong.imkit.RongIM;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the tests: the app as it starts (routes, IM), with the backend stand-in on a free loopback port.
 * Each test class runs in a JVM of its own (surefire reuseForks=false).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected BackendServer backend;
    protected String baseUrl;

    @Before
    public void startApp() throws Exception {
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        backend = new BackendServer();
        baseUrl = "http://127.0.0.1:" + backend.start(0) + "/";
        System.setProperty("byh.baseUrl", baseUrl);
        ARouter.getInstance().destroy();
        LogisticsCenter.suspend();
        DoctorApp.initRouter(app());
        newStatusGate();
    }

    /** The status gate keeps the first caller's context for good: a test's app is new, so is the gate. */
    private static void newStatusGate() throws Exception {
        Field dispatch = ImStatusDispatch.class.getDeclaredField("msgClickDisPatch");
        dispatch.setAccessible(true);
        dispatch.set(null, null);
    }

    @After
    public void stopApp() {
        RongIM.getInstance().logout();
        backend.stop();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs a doctor of the seed in through the backend's login, as the sign-in does, and starts the IM. */
    protected LoginSuccess signIn(String phone) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        Request request = new Request.Builder().url(baseUrl + "cloud/doctoruser/user/login")
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        String answer = new OkHttpClient().newCall(request).execute().body().string();
        Gson gson = new Gson();
        LoginSuccess login = gson.fromJson(gson.fromJson(answer, JsonObject.class).get("data"), LoginSuccess.class);
        VertifyDataUtil.getInstance(app()).setLoginData(login);
        DoctorApp.startIm(app());
        waitFor("the IM connects", () -> EventBus.getDefault().getStickyEvent(ByhCommEvent.ImConnectOkEvent.class) != null);
        return login;
    }

    /** Runs the main looper until the condition holds (answers come from the backend on other threads). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting: " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for a while, so answers in flight arrive. */
    protected static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next activity the app started (an implicit intent resolved by the manifest), created and shown. */
    protected static Activity startNext() throws Exception {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertTrue("an activity was started", next != null);
        ComponentName component = next.getComponent() != null ? next.getComponent() : next.resolveActivity(app().getPackageManager());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        return start(type, next);
    }

    /** The latest toast's text (blankj's ToastUtils puts it in the toast's view); null without one. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : texts(toast.getView()).trim();
    }

    /** The shown TextView whose text is exactly this. */
    protected static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts a view shows, one a line. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, "", out);
        return out.toString();
    }

    static void collect(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(indent).append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}

package com.eltavel.lib.byhim;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.soldenia.doctor.AppTest;
import com.soldenia.doctor.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** What the contacts tests share (a tall screen, so lists show whole): the contacts tab, finding and tapping what a screen shows, the backend over HTTP. */
@Config(qualifiers = "w360dp-h2400dp")
abstract class ContactsBase extends AppTest {

    /** MainActivity on its 通讯录 tab. */
    static Activity contactsTab() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.main_tab_contacts).performClick();
        idle(50);
        return main;
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits until the screen shows the text. */
    static void shows(View root, String text) {
        long end = System.currentTimeMillis() + 10000;
        while (!texts(root).contains(text)) {
            assertTrue("no " + text + " in\n" + texts(root), System.currentTimeMillis() < end);
            idle(20);
        }
    }

    /** The shown TextView that holds the text. */
    static TextView view(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = view(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void tap(View root, String text) {
        shows(root, text);
        view(root, text).performClick();
        idle(50);
    }

    /** The row (the list's child) that shows the text. */
    static View row(View root, String text) {
        shows(root, text);
        View v = view(root, text);
        while (!(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** Taps the item of the last popup window shown (a menu). */
    static void tapPopup(String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        View popup = windows.getRootView(names[names.length - 1]);
        AbsListView list = list(popup);
        assertNotNull("a popup list", list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
                idle(50);
                return;
            }
        }
        throw new AssertionError("no popup item " + text + " in\n" + texts(popup));
    }

    private static AbsListView list(View v) {
        if (v instanceof AbsListView) return (AbsListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                AbsListView found = list(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next started activity's intent, which must be there. */
    static Intent nextIntent() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertTrue("an activity was started", next != null);
        return next;
    }

    /** Recommended people from "name" or "name:tag,tag". */
    static List<FriendsEntity> people(String... namesAndTags) {
        List<FriendsEntity> out = new ArrayList<>();
        for (String s : namesAndTags) {
            FriendsEntity e = new FriendsEntity();
            e.setDoctorId(2000 + out.size());
            e.setDisplayName(s.split(":")[0]);
            e.setTypeNames(s.contains(":") ? s.split(":")[1] : null);
            out.add(e);
        }
        return out;
    }

    /** Asks the backend directly (POST, query in the path). */
    String backend(String pathAndQuery) throws Exception {
        Request request = new Request.Builder().url(baseUrl + pathAndQuery).post(RequestBody.create(null, new byte[0])).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}

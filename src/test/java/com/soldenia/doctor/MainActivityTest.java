package com.soldenia.doctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltavel.lib.byhim.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MainActivityTest extends AppTest {

    @Test
    public void routeOpensMainActivityWithItsTwoTabs() {
        ARouter.getInstance().build("/home/MainActivity").navigation();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals("消息", ((TextView) main.findViewById(R.id.main_tab_message)).getText().toString());
        assertEquals("通讯录", ((TextView) main.findViewById(R.id.main_tab_contacts)).getText().toString());
    }
}

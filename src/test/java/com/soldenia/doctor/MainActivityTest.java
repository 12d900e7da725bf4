package com.soldenia.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.soldenia.stub.host.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTest {

    @Test
    public void startSignsInThenShowsBothTabs() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        Activity login = startNext();
        assertEquals(LoginActivity.class, login.getClass());
        waitFor("the sign-in", login::isFinishing);

        MainActivity main = (MainActivity) startNext();
        settle(500);
        String screen = texts(main.getWindow().getDecorView());
        assertTrue(screen, screen.contains("消息") && screen.contains("通讯录") && screen.contains("院内公告"));
        main.showTab(1);
        assertTrue(texts(main.getWindow().getDecorView()).contains("通讯录"));
    }
}

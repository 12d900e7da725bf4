package com.soldenia.doctor;

import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start command: the backend stand-in on loopback, the app pointed at it; the start opens the sign-in,
 * which signs the doctor in and connects the IM; then prints what the main screen shows.
 */
public class StartProgram extends AppTest {

    @Test
    public void start() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        startNext();
        waitFor("the sign-in", () -> VertifyDataUtil.getInstance(app()).hasLogin()
                && EventBus.getDefault().getStickyEvent(ByhCommEvent.ImConnectOkEvent.class) != null);
        MainActivity main = (MainActivity) startNext();
        settle(1000);
        System.out.println("== " + VertifyDataUtil.getInstance(app()).getLoginData().getName() + ": MainActivity");
        System.out.print(texts(main.getWindow().getDecorView()));
    }
}

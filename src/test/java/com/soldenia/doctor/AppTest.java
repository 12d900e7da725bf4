package com.soldenia.doctor;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Base of the tests: the app as it starts, with ARouter's static state bound to this test's Application. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startApp() {
        ARouter.getInstance().destroy();
        LogisticsCenter.suspend();
        DoctorApp.initRouter(RuntimeEnvironment.getApplication());
    }
}

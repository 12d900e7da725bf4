package com.soldenia.doctor;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.alibaba.android.arouter.utils.PackageUtils;
import com.blankj.utilcode.util.Utils;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.ForegroundCallbacks;
import com.soldenia.common.byh.service.ImChatSerivice;
import com.soldenia.common.byh.util.VertifyDataUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The app's start: routes first (ARouter reads its route classes from the seeded cache, a JVM host has no dex to scan),
 * then the IM, connected for a signed-in doctor.
 */
public class DoctorApp extends Application {

    static final String[] ROUTE_CLASSES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$module_byhim",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$module_byhim",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$stubs",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$stubs",
    };

    @Override
    public void onCreate() {
        super.onCreate();
        initRouter(this);
        Utils.init(this);
        ForegroundCallbacks.init(this);
        ARouter.getInstance().navigation(ImChatSerivice.class).initRongIm();
        if (VertifyDataUtil.getInstance(this).hasLogin()) {
            startIm(this);
        }
    }

    static void initRouter(Application app) {
        app.getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, Context.MODE_PRIVATE).edit()
                .putStringSet(Consts.AROUTER_SP_KEY_MAP, new HashSet<>(Arrays.asList(ROUTE_CLASSES)))
                .commit();
        if (PackageUtils.isNewVersion(app)) {
            PackageUtils.updateVersion(app);
        }
        ARouter.init(app);
    }

    /** For a signed-in doctor: connects the IM, reloads the friends, and keeps the chat tab's red dot current. */
    public static void startIm(Context context) {
        ImChatSerivice imChat = ARouter.getInstance().navigation(ImChatSerivice.class);
        imChat.connectIm(context);
        EventBus.getDefault().post(new ByhCommEvent.UpdateFriendsListEvent());
        imChat.addUnReadMessageCountChangedObserver(count -> EventBus.getDefault().post(new ByhCommEvent.UnReadMsgEvent(count)));
    }
}

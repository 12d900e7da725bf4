package com.soldenia.common.byh.db.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.base.mvp.BaseModel;
import com.soldenia.common.byh.db.IPushPresenter;
import com.soldenia.common.byh.db.entity.ByPushEntity;
import com.soldenia.common.byh.entity.UpdateDataEntity;
import com.soldenia.common.byh.event.ByPushListEvent;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.SchedulesSwitch;
import com.soldenia.doctor.libdata.http.api.Api;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The push rows of the process (newest last), filled from the backend; every change posts a sticky UpdateDataEntity.
 */
public class PushPresenter implements IPushPresenter {
    private static final String TAG = "PushPresenter";
    // code of the "all other types" answer
    private static final String CODE_OTHERS = "4";
    private static final List<ByPushEntity> ROWS = new ArrayList<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    interface PushApi {
        @GET(Api.PUSH_RECORD_LIST)
        Observable<ResponseBody<List<ByPushEntity>>> pushList(@Query("userId") int userId, @Query("pushType") int pushType);

        @POST(Api.PUSH_RECORD_READ)
        Observable<ResponseBody<List<ByPushEntity>>> readPush(@Query("userId") int userId, @Query("businessType") String businessType);
    }

    private PushApi api() {
        return new BaseModel().createFitApi(PushApi.class);
    }

    @Override
    public void getPushEntitiesByTypeOnline(Context context, int userId, int pushType) {
        api().pushList(userId, pushType).compose(SchedulesSwitch.applySchedulers()).subscribe(body -> {
            if (body.getData() == null) return;
            synchronized (ROWS) {
                ROWS.clear();
                ROWS.addAll(body.getData());
            }
            changed();
        }, e -> Log.i(TAG, "getPushEntitiesByTypeOnline: " + e));
    }

    @Override
    public void readPushEntitiesByTypeOnline(Context context, String busType) {
        int userId = VertifyDataUtil.getInstance(context).getLoginUserId();
        if (userId == -1) return;
        api().readPush(userId, busType).compose(SchedulesSwitch.applySchedulers()).subscribe(body -> {
            if (body.getData() == null) return;
            synchronized (ROWS) {
                List<ByPushEntity> kept = new ArrayList<>();
                for (ByPushEntity e : ROWS) {
                    if (!busType.equals(e.getBusinessType())) kept.add(e);
                }
                kept.addAll(body.getData());
                ROWS.clear();
                ROWS.addAll(kept);
            }
            changed();
        }, e -> Log.i(TAG, "readPushEntitiesByTypeOnline: " + e));
    }

    // answers on the main thread after the asking handler returns: a subscriber that asks while it registers
    // gets every answer (one sticky slot holds only the last of them)
    @Override
    public void getPushListByBusType(String busType) {
        List<ByPushEntity> rows = select(new String[]{busType}, true);
        MAIN.post(() -> EventBus.getDefault().postSticky(new ByPushListEvent(busType, rows)));
    }

    @Override
    public void getPushListByUnBusType(String[] busTypes) {
        List<ByPushEntity> rows = select(busTypes, false);
        MAIN.post(() -> EventBus.getDefault().postSticky(new ByPushListEvent(CODE_OTHERS, rows)));
    }

    @Override
    public void readPushByBusType(String[] busTypes) {
        read(busTypes, true);
    }

    @Override
    public void readPushUnbussType(String[] busTypes) {
        read(busTypes, false);
    }

    private static List<ByPushEntity> select(String[] busTypes, boolean in) {
        List<String> types = Arrays.asList(busTypes);
        List<ByPushEntity> list = new ArrayList<>();
        synchronized (ROWS) {
            for (ByPushEntity e : ROWS) {
                if (types.contains(e.getBusinessType()) == in) list.add(e);
            }
        }
        return list;
    }

    // marks the rows here and at the backend, one business type at a time, so the marks last past the next load
    private void read(String[] busTypes, boolean in) {
        Set<String> types = new LinkedHashSet<>();
        for (ByPushEntity e : select(busTypes, in)) {
            e.setIsRead(1);
            types.add(e.getBusinessType());
        }
        changed();
        int userId = VertifyDataUtil.getInstance(Utils.getApp()).getLoginUserId();
        if (userId == -1) return;
        for (String type : types) {
            api().readPush(userId, type).compose(SchedulesSwitch.applySchedulers())
                    .subscribe(body -> { }, e -> Log.i(TAG, "read: " + e));
        }
    }

    private static void changed() {
        EventBus.getDefault().postSticky(new UpdateDataEntity());
    }
}

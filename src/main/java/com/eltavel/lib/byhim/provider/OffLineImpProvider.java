/*
 * Router-registered service that opens the offline notice screen. init must run before
 * startOffLineActivity, since the Intent is built from the context stored there.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.OffLineNotifyActivity;
import com.soldenia.common.byh.service.OffLineService;

@Route(path = "/im/notify/OffLineImpProvider")
public class OffLineImpProvider implements OffLineService {

    private Context context;

    @Override
    public void startOffLineActivity() {
        Intent intent = new Intent(context, OffLineNotifyActivity.class);
        // Starting an activity from a Context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }
}

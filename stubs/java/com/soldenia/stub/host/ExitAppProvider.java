// Stand-in for the app's exit receiver (IExitAppProvider): its broadcast finishes the app's activities.
package com.soldenia.stub.host;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.soldenia.common.byh.service.IExitAppProvider;
import com.soldenia.common.past.AppManager;

public class ExitAppProvider implements IExitAppProvider {

    static final String ACTION = "com.soldenia.doctor.EXIT_APP";
    private Context mContext;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Activity activity;
            while ((activity = AppManager.getAppManager().currentActivity()) != null) {
                AppManager.getAppManager().removeActivity(activity);
                activity.finish();
            }
        }
    };

    @Override
    public void registerExitAppReceiver() {
        mContext.registerReceiver(mReceiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void sendExitAppReceiver() {
        mContext.sendBroadcast(new Intent(ACTION).setPackage(mContext.getPackageName()));
    }

    @Override
    public void unRegisterExitAppReceiver() {
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}

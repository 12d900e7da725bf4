// Stand-in for the worktable's consultation-notice receiver (IConsuNoticeReceiverProvider): its broadcast opens the order's screen.
package com.soldenia.stub.host;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.soldenia.common.byh.service.IConsuNoticeReceiverProvider;

public class ConsuNoticeReceiverProvider implements IConsuNoticeReceiverProvider {

    static final String ACTION = "com.soldenia.doctor.CONSU_NOTICE";
    static final String ORDER_PATH = "/worktable/order";
    private Context mContext;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.startActivity(new Intent(context, HostScreenActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(HostScreenActivity.PATH, ORDER_PATH)
                    .putExtras(intent));
        }
    };

    @Override
    public void registerNoticeReceiver() {
        mContext.registerReceiver(mReceiver, new IntentFilter(ACTION), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public void sendNoticeReceiver(String orderType, String orderViewId) {
        mContext.sendBroadcast(new Intent(ACTION).setPackage(mContext.getPackageName())
                .putExtra("orderType", orderType).putExtra("orderViewId", orderViewId));
    }

    @Override
    public void unRegisterNoticeReceiver() {
        mContext.unregisterReceiver(mReceiver);
    }

    @Override
    public void init(Context context) {
        mContext = context.getApplicationContext();
    }
}

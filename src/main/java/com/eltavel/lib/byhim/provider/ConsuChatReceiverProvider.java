/*
 * Registers, feeds and unregisters one broadcast receiver for consultation chat events under a
 * single action string. init must come first, because every other method uses the stored context.
 * sendConsuChatReceiver builds a package-limited intent carrying an order item or an order detail,
 * and the receiver registered here can pick it up.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.receiver.ConsuChatReceiver;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;
import com.soldenia.common.byh.service.IConsChatReceProvider;

import java.io.Serializable;

@Route(path = "/consuchat/receiver/ConsuChatReceiverProvider")
public class ConsuChatReceiverProvider implements IConsChatReceProvider{
    private Context mContext;
    private IntentFilter mIntentFilter = null;
    private ConsuChatReceiver mConsuChatReceiver = null;

    @Override
    public void registerConsuChatReceiver() {
        // This action must match the one in sendConsuChatReceiver, or the receiver never fires.
        mIntentFilter = new IntentFilter("com.soldenia.doctor.worktable.orderlist.consulation.chat");
        mConsuChatReceiver = new ConsuChatReceiver();
        // From Android 13 on, the receiver is registered as not exported, so only broadcasts from
        // this app reach it; older versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mConsuChatReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            mContext.registerReceiver(mConsuChatReceiver,mIntentFilter);
        }
    }

    @Override
    public void sendConsuChatReceiver(Serializable serializable) {
        Intent intent = new Intent("com.soldenia.doctor.worktable.orderlist.consulation.chat");
        // Naming the package keeps the broadcast inside this app, which also lets the not-exported
        // receiver get it.
        intent.setPackage(mContext.getPackageName());
        // Any other Serializable is sent as a bare intent with no extra.
        if (serializable instanceof OrderItemEntity) {
            intent.putExtra("ORDER_ITEM_ENTITY", serializable);
        } else if (serializable instanceof OrderDetailEntity){
            intent.putExtra("ORDER_DETAIL_ENTITY", serializable);
        }

        mContext.sendBroadcast(intent);
    }

    @Override
    public void unRegisterConsuChatReceiver() {
        // The null check and reset make a second unregister call do nothing.
        if (mConsuChatReceiver != null) {
            mContext.unregisterReceiver(mConsuChatReceiver);
            mConsuChatReceiver = null;
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
    }
}

/*
 * Handles a consultation-chat broadcast by merging the order data from the intent extras into one
 * order item, building a chat extra bean from it, and opening a group conversation through
 * RongUtil. When the detail entity is present, it overwrites the item's order type, group id, view
 * id, doctor and expert names and channel, so it takes priority over the item extra. A missing
 * group id shows a toast and stops before any conversation starts.
 */
package com.eltavel.lib.byhim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.entity.OrderDetailEntity;
import com.soldenia.common.byh.entity.OrderItemEntity;

import io.rong.imlib.model.Conversation;

public class ConsuChatReceiver extends BroadcastReceiver {
    private static final String TAG = "ConsuChatReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d(TAG, "onReceive: " + action);
        // Other actions are only logged; the receiver does nothing else for them.
        if ("com.soldenia.doctor.worktable.orderlist.consulation.chat".equals(action)) {
            //进入医生协作聊天室，获取到字段然后传递给融云
            OrderItemEntity orderItemEntity = (OrderItemEntity) intent.getSerializableExtra("ORDER_ITEM_ENTITY");
            OrderDetailEntity orderDetailEntity = (OrderDetailEntity) intent.getSerializableExtra("ORDER_DETAIL_ENTITY");
            // Fields are copied from the detail entity only when it exists; a null item is first
            // replaced with a fresh one so the setters have a target.
            if (orderDetailEntity != null) {
                if(orderItemEntity==null)
                {
                    orderItemEntity = new OrderItemEntity();
                }

                orderItemEntity.setOrderType( orderDetailEntity.getOrderType());
                orderItemEntity.setGroupId( orderDetailEntity.getGroupId());
                orderItemEntity.setOrderViewId( orderDetailEntity.getOrderViewId());
                orderItemEntity.setDocName( orderDetailEntity.getDocName());
                orderItemEntity.setExpertName( orderDetailEntity.getExpertName());
                orderItemEntity.setApplicationChannal(orderDetailEntity.getOrderApplicationChannels());
            }

            int orderType = orderItemEntity.getOrderType();
            RongChatExtraBean rongChatExtraBean = new RongChatExtraBean();
            String groupId = orderItemEntity.getGroupId();
            if (TextUtils.isEmpty(groupId)) {
                ToastUtils.showShort("groupid is null");
                return;
            }
            Log.i(TAG, "orderType:" + orderType + ", groupId:" + groupId);
            // Concatenating with an empty string turns the view id into the order uuid string
            // passed to the chat bean.
            String orderId = orderItemEntity.getOrderViewId()+"";
            Log.i(TAG, "orderId===>" + orderId);
            rongChatExtraBean.setTargetId(groupId);
            rongChatExtraBean.setOrderUuid(orderId);

            int orderChannel=orderItemEntity.getApplicationChannal();
            Log.i(TAG, "onReceive: orderChannel:"+orderChannel);
            // Channel 40 or 50 yields order type 4, and any other channel, including 0, yields 3;
            // for example channel 50 gives 4 and channel 10 gives 3.
            if(orderChannel==40||orderChannel==50)
            {
                rongChatExtraBean.setOrderType(4);
            }
            else
            {
                rongChatExtraBean.setOrderType(3);
            }
            Log.i(TAG, "onReceive: ordertype===>>"+rongChatExtraBean.getOrderType());

            //4:视频会诊，5：图文会诊，6远程门诊
            rongChatExtraBean.setChatType(orderType + "");
            // The room name joins the doctor and expert names with 和, then gets a suffix chosen by
            // chat type.
            String groupName = orderItemEntity.getDocName() + "和" + orderItemEntity.getExpertName();
            // Chat types other than 4, 5 and 6 match no case, so no conversation is opened for
            // them.
            switch (rongChatExtraBean.getChatType()) {
                case "4":
                    rongChatExtraBean.setName(groupName + "视频会诊");
                    RongUtil.startConversation(context, Conversation.ConversationType.GROUP, rongChatExtraBean);
                    break;
                case "5":
                    Log.i(TAG, "onReceive: TXT_IMGCONSU_TYPE");
                    rongChatExtraBean.setName(groupName + "图文会诊");
                    RongUtil.startConversation(context, Conversation.ConversationType.GROUP, rongChatExtraBean);
                    break;
                case "6":
                    Log.i(TAG, "onReceive: REMOTE_CLC_CHAT_TYPE");
                    rongChatExtraBean.setName(groupName + "的远程门诊室");
                    RongUtil.startConversation(context, Conversation.ConversationType.GROUP, rongChatExtraBean);
                    break;

            }
        }
    }
}

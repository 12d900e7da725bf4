/*
 * Handles taps on the RongIM conversation list. Portrait clicks and long-clicks are logged and
 * consumed by returning true, while item long-clicks return false so RongIM's default handling
 * still runs. An item click hands startChat to ImStatusDispatch.dispatchStatus as a callback, so
 * whether and when the chat opens depends on that status check. startChat reads the extra data of
 * the conversation's last message, updates a status through UpdateVerStatus by order type, and
 * opens the chat through RongUtil.startConversation.
 */
package com.eltavel.lib.byhim.callback;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.provider.ImStatusDispatch;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.module.verlogin.utils.UpdateVerStatus;
import com.soldenia.common.util.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imlib.model.Conversation;

public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    private static final String TAG = "MyConversationListBehav";

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String s) {
        LogUtils.d("点击了头像");
        return true;
    }


    @Override
    public boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType type, String s) {
        LogUtils.d("长按头像");

        return true;
    }

    @Override
    public boolean onConversationLongClick(Context context, View view, UIConversation uiConversation) {
        LogUtils.d("长按会话列表的item");
        return false;
    }

    @Override
    public boolean onConversationClick(Context context, View view, UIConversation uiConversation) {
        //检查IM Service状态及激活状态
        ImStatusDispatch.getInstance(context).dispatchStatus(true, () -> {
            startChat(context, uiConversation);
        });
        // True is returned at once, before the callback runs, so RongIM never opens the
        // conversation on its own.
        return true;
    }

    public void startChat(Context context, UIConversation uiConversation) {
        //聊天的类型
        Conversation.ConversationType conversationType = uiConversation.getConversationType();
        String title = uiConversation.getUIConversationTitle();
        String targetId = uiConversation.getConversationTargetId();
        // A conversation with no last message content opens nothing.
        if (uiConversation.getMessageContent() == null) {
            return;
        }
        RongChatExtraBean rongChatExtraBean = RongUtil.getRongExtraBean(uiConversation.getMessageContent());
        Log.i(TAG, "extraBean==>" + rongChatExtraBean);
        Log.i(TAG, "extraBean==>" + uiConversation.getMessageContent().getClass().getSimpleName());
        //根据订单类型修改问诊状态
        if (rongChatExtraBean.getOrderType() == 4) {
            UpdateVerStatus.getInstance().changeConsuStatus(context, 4627);
        } else if (rongChatExtraBean.getOrderType() == 3) {
            UpdateVerStatus.getInstance().changeConsuStatus(context, 4626);
        }

        Log.i(TAG, "title:" + title + ", targetId:" + targetId);
        // The list item's title and target id overwrite what the extra bean held, so the opened
        // chat uses the list's values.
        rongChatExtraBean.setName(title);
        rongChatExtraBean.setTargetId(targetId);
        RongUtil.startConversation(context, conversationType, rongChatExtraBean);
    }
}

/*
 * Runs around each RongIM send. onSend takes the extra bean held by RongUtil, sets its chat and
 * order types by conversation type, serializes it with Gson and writes the JSON into the extra
 * field of the listed message types, so receivers can parse it back as MyOnReceiveMessageListener
 * does. A private message to someone RongUtil no longer reports as a friend gets an empty target
 * id and a toast. When the bean exists, onSent posts RONG_EVENT_ONE through EventRongUtils after
 * each send; it returns false in every case.
 */
package com.eltavel.lib.byhim.callback;

import android.util.Log;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.InviteInvaMessage;
import com.eltavel.lib.byhim.bean.JoinMettingMessage;
import com.eltavel.lib.byhim.bean.PreDiaDescMessage;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.utils.EventRongUtils;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.google.gson.Gson;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.util.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * 融云发送消息之前的处理
 */
public class MyRongYunSendMessageListener implements RongIM.OnSendMessageListener {

    private static final String TAG = "MyRongYunSendMessageLis";

    @Override
    public Message onSend(Message message) {

        Log.i(TAG, "message=targetid=>" + message.getTargetId());
        LogUtils.d("融云消息发送前处理," + RongUtil.getInstance().getChatExtraBean().toString());
        // The bean lives in RongUtil and is changed in place, so the types set here stay on it for
        // later sends and for other readers.
        RongChatExtraBean rongChatExtraBean = RongUtil.getInstance().getChatExtraBean();
        Log.i(TAG, "onSend: rongChatExtraBean:" + rongChatExtraBean);
        MessageContent messageContent = message.getContent();
        switch (message.getConversationType()) {
            // Private chats always end up with chat type "1" and order type 2.
            case PRIVATE:
                rongChatExtraBean.setChatType("1");
                rongChatExtraBean.setOrderType(2);
                break;
            // For example, order type 5 with chat type "4" becomes order type 3, and order type 5
            // with chat type "2" becomes chat type "3" with NORMAL_GROUP_CHAT. Conversation types
            // other than PRIVATE and GROUP leave the bean unchanged.
            case GROUP:
                //第三方渠道也是用群聊
                int orderType = rongChatExtraBean.getOrderType();
                // In a group, order types 4 and 6 (remote clinic) are kept unchanged. Chat types "4"
                // and "5" get order type 3, and any other group becomes chat type "3" with NORMAL_GROUP_CHAT.
                if (orderType == 4 || orderType == 6) {

                } else if (rongChatExtraBean.getChatType().equals("4") ||
                        rongChatExtraBean.getChatType().equals("5")) {
                    rongChatExtraBean.setOrderType(3);
                } else {
                    rongChatExtraBean.setChatType("3");
                    rongChatExtraBean.setOrderType(ByConstant.NORMAL_GROUP_CHAT);
                }

                break;
        }
        // Serialized after the type changes, so the JSON carries the final values.
        String extraJson = new Gson().toJson(rongChatExtraBean);
        Log.i(TAG, "extraJson==>" + extraJson);
        // Content types not in this chain are sent with no extra.
        if (messageContent instanceof TextMessage) {
            ((TextMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof ImageMessage) {
            ((ImageMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof VoiceMessage) {
            ((VoiceMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof FileMessage) {
            ((FileMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof InviteInvaMessage) {
            ((InviteInvaMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof PreDiaDescMessage) {
            ((PreDiaDescMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof InformationNotificationMessage) {
            ((InformationNotificationMessage) messageContent).setExtra(extraJson);
        } else if (messageContent instanceof JoinMettingMessage) {
            ((JoinMettingMessage) messageContent).setExtra(extraJson);
        }
        if (message.getConversationType() == Conversation.ConversationType.PRIVATE) {
            if (!RongUtil.getInstance().isFriend(message.getTargetId())) {
                // The message is still returned, only with an empty target id.
                message.setTargetId("");
                ToastUtils.showLong("已不是好友，请添加好友");
            }
        }

        //替换旧的消息
        message.setContent(messageContent);
        return message;
    }

    @Override
    public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
        // Without a bean no event is posted.
        if (RongUtil.getInstance().getChatExtraBean() == null) {
            return false;
        }
        //解除等待锁
        EventRongUtils.post(EventRongUtils.RONG_EVENT_ONE);
        // Failure codes are told apart but none triggers any action; a RECEIVED status is logged
        // through RongUtil.printLog with "1".
        if (message.getSentStatus() == Message.SentStatus.FAILED) {//消息发送失败
            if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_CHATROOM) {
                //当前用户已不在该聊天室中
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_DISCUSSION) {
                //当前用户不在该讨论组中
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.NOT_IN_GROUP) {
                //当前用户已不在该群中
            } else if (sentMessageErrorCode == RongIM.SentMessageErrorCode.REJECTED_BY_BLACKLIST) {
            }
        } else if (message.getSentStatus() == Message.SentStatus.RECEIVED) {//对方已接受
            LogUtils.d("融云对方已接受：");
            RongUtil.printLog(message, "1");
        }
        return false;
    }
}

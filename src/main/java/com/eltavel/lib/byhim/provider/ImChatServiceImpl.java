/*
 * Wraps the Rong IM kit for the rest of the app: setup, connect, logout and unread-count updates.
 * initRongIm sets up push, initializes the kit with the context from init, registers the custom
 * message types and their item views, and installs listeners, so init must run before it.
 * Unread-count changes arrive through onCountChanged, where this object acts as the kit's observer
 * and forwards each count to the single listener set last.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.bean.CaseMessage;
import com.eltavel.lib.byhim.bean.InviteInvaMessage;
import com.eltavel.lib.byhim.bean.JoinMettingMessage;
import com.eltavel.lib.byhim.bean.PreDiaDescMessage;
import com.eltavel.lib.byhim.callback.MyConversationListBehaviorListener;
import com.eltavel.lib.byhim.callback.MyRongYunConnectStatusListener;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.byh.service.ImChatSerivice;
import com.soldenia.common.byh.service.ImPushProvider;
import com.soldenia.common.util.LogUtils;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.AnnotationNotFoundException;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

@Route(path = "/imchat_service/ImChatServiceImpl")
public class ImChatServiceImpl implements ImChatSerivice, IUnReadMessageObserver {
    private static final String TAG = "ImChatServiceImpl";
    private Context context;

    private OnCountChangedListener mCountChangedListener;

    @Override
    public void addUnReadMessageCountChangedObserver(OnCountChangedListener l) {
        // Only one listener is kept, and a later call replaces it. The count covers private,
        // group, system and both public service conversation types; discussion chats are not part
        // of it.
        mCountChangedListener = l;
        Conversation.ConversationType[] conversationTypes = {Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE};
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, conversationTypes);

    }

    @Override
    public void connectIm(Context context) {
        //连接聊天
        RongUtil.getInstance().connectIm(context);
    }

    @Override
    public void logOut() {
        Log.i(TAG, "logOut: ========================");
        RongIM.getInstance().logout();
    }

    @Override
    public void initRongIm() {
        initRongYun();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }


    @Override
    public void onCountChanged(int count) {
        mCountChangedListener.onCountChanged(count);
    }

    private void initRongYun() {
        Log.i(TAG, "initRongYun: =======");
        //a. 初始化 push
        ImPushProvider pushProvider = new ImPushImplProvider();
        pushProvider.initImProvider();
        //b. 初始化融云服务
        RongIM.init(context);
        Log.i(TAG, "initRongYun: init===");
        //c. 注册消息
        Conversation.ConversationType[] type = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.DISCUSSION
        };
        //设置可以接受已读回执的消息类型。
        RongIM.getInstance().setReadReceiptConversationTypeList(type);
        // Message types are registered after the kit is initialized; if one class lacks the
        // message annotation, every registration after it, templates included, is skipped and only
        // a debug log records it.
        try {
            RongIMClient.registerMessageType(CaseMessage.class);
            RongIMClient.registerMessageType(InviteInvaMessage.class);
            RongIMClient.registerMessageType(PreDiaDescMessage.class);
            RongIMClient.registerMessageType(JoinMettingMessage.class);
            // Three item templates are registered; CaseMessage is registered as a type but gets no
            // template here.
            RongIM.getInstance().registerMessageTemplate(new InviteItemProvider());
            RongIM.getInstance().registerMessageTemplate(new PreDiaDescProvider());
            RongIM.getInstance().registerMessageTemplate(new JoinMettingProvider());
            LogUtils.d("注册自定义消息类型成功");
        } catch (AnnotationNotFoundException e) {
            LogUtils.d("注册自定义消息出错：" + e);
        }
        //d. 设置连接状态监听
        RongIM.setConnectionStatusListener(new MyRongYunConnectStatusListener());
        //e.设置对话列表界面中对头象和会话名称的点击监听
        RongIM.setConversationListBehaviorListener(new MyConversationListBehaviorListener());
        //f. show red icon
        RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
        RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
        //g.设置键盘功能
        RongUtil.setInputProvider();

    }
}

/*
 * Wraps the RongCloud IM SDK for this app: connecting, reading and changing conversations, sending
 * case, meeting-invite and notice messages, and opening the chat screen. Many calls are thin
 * static pass-throughs to RongIM or RongIMClient, with results only logged or handed to the
 * caller's callback. Messages carry a comma-separated or JSON "extra" string, which
 * getExtraByIndex, getRongName, getChatExtraBean and changeToExtraBean read into fields or a
 * RongChatExtraBean. One shared instance holds the current RongChatExtraBean: startConversation
 * and getRongExtraBean write it, and changeToExtraBean and getChatExtraBean fall back to it. The
 * instance also keeps a friend id list for isFriend, while saveRongIdToLocal writes a separate
 * copy to preferences.
 */
package com.eltavel.lib.byhim.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.bean.CaseCommenListBean;
import com.eltavel.lib.byhim.bean.CaseMessage;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.bean.GroupMemberItemBean;
import com.eltavel.lib.byhim.bean.ImGroupInfoEntity;
import com.eltavel.lib.byhim.bean.InviteInvaMessage;
import com.eltavel.lib.byhim.bean.JoinMettingMessage;
import com.eltavel.lib.byhim.bean.PreDiaDescMessage;
import com.eltavel.lib.byhim.bean.RequestIdBodyBeanV2;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.callback.ByImConnectCallback;
import com.eltavel.lib.byhim.module.CaseExtensionModule;
import com.eltavel.lib.byhim.module.impl.ReqIconNickModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.response.LoginSuccess;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.http.entity.NetResponseMessage;
import com.soldenia.common.util.LogUtils;
import com.soldenia.doctor.libdata.http.bean.ConversationBean;
import com.soldenia.doctor.libdata.http.callback.RequestNetCallBack;
import com.soldenia.doctor.libdata.http.db.ConversationDao;
import com.soldenia.doctor.libdata.http.utils.JSONUtils;
import com.soldenia.doctor.libdata.http.utils.OkHttpUtils;
import com.soldenia.doctor.libdata.http.utils.SpUtils;
import com.soldenia.doctor.libdata.http.utils.UserInfoUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RongUtil {

    private static final String TAG = "RongUtil";

    /**
     * String forms of the SDK's conversation types, as returned by getName(), next to the enum
     * values below, for callers that store or compare the type as text.
     */
    public static final String PRIVATE = Conversation.ConversationType.PRIVATE.getName();
    public static final String GROUP = Conversation.ConversationType.GROUP.getName();
    public static final String CHATROOM = Conversation.ConversationType.CHATROOM.getName();


    public static final Conversation.ConversationType GROUPTYPE
            = Conversation.ConversationType.GROUP;
    public static final Conversation.ConversationType PRIVATETYPE
            = Conversation.ConversationType.PRIVATE;
    public static final Conversation.ConversationType CHATROOMTYPE
            = Conversation.ConversationType.CHATROOM;


    public static final int TYPE_FRIEND_IN_GROUP = 1;
    public static HashMap<Integer, ArrayList<GroupMemberItemBean>> mFriendMap = new HashMap<>();

    private RongUtil(){

    }

    /**
     * Eagerly built, so every getInstance call returns this one object and all static helpers
     * share its chat bean and friend list.
     */
    private static final RongUtil mRongUtil=new RongUtil();
    /**
     * Current chat context for the process. Both setChatExtraBean overloads and getRongExtraBean
     * replace it. getChatExtraBean and changeToExtraBean hand it back when no other bean is found,
     * so a value set for one chat stays until another write.
     */
    private RongChatExtraBean chatExtraBean=new RongChatExtraBean();

    /**
     * Returns the shared instance; instance state such as the chat bean is only shared when
     * callers go through here.
     */
    public static RongUtil getInstance(){
        if(mRongUtil==null) return new RongUtil();
        return mRongUtil;
    }

    /**
     * Connects only when login data exists and carries a non-empty RongCloud token; otherwise it
     * returns quietly with no callback. The connect result goes to ByImConnectCallback, which gets
     * the context.
     */
    public  void connectIm(Context context){

        LoginSuccess loginData = VertifyDataUtil.getInstance(context).getLoginData();
        if(loginData!=null) {
            String rongToken = loginData.getRongCloudToken();
            if (!TextUtils.isEmpty(rongToken)) {
                Log.i(TAG, "connecting to RongIM");
                RongIM.connect(rongToken, new ByImConnectCallback(context));
            }
        }
    }

    /**
     * Passes the callback and the varargs types straight to the client; which types are listed
     * decides which conversations come back.
     */
    public static void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback,
                                    Conversation.ConversationType... conversationTypes){
        RongIMClient.getInstance().getConversationList(callback,conversationTypes);
    }

    /**
     * 获取最新消息记录
     * @param type
     * @param targetId
     * @param count
     * @param callback
     */
    public static void getLatestMessages(Conversation.ConversationType type
            , String targetId
            ,
                                  int count,RongIMClient.ResultCallback<List<Message>> callback){
        // Asks the client for at most count of the newest messages in one conversation; the list
        // arrives asynchronously through the callback.
        RongIMClient.getInstance().getLatestMessages(type, targetId,
                count, callback);
    }

    /**
     * True when the fourth comma-separated extra field (the conversation type slot) is non-empty.
     * Content types that getExtraByIndex does not handle, or a null extra, give "" and so false.
     * An extra with fewer than four fields makes the index lookup throw instead.
     */
    public static boolean messageHasExtra(Message message){
        String extraByIndex = getExtraByIndex(message.getContent(),INDEX_RONG_CLOUD_CONVERSATION_TYPE);
        return !TextUtils.isEmpty(extraByIndex);
    }

    /**
     * 获取未读消息数
     * @param type
     * @param targetId
     * @param callback
     */
    public static void getUnreadMessageTotalCount(Conversation.ConversationType type,
                                                String targetId,RongIMClient.ResultCallback<Integer> callback){
        // Unread count for one conversation, delivered through the callback rather than returned.
        RongIM.getInstance().getUnreadCount(type, targetId, callback);
    }

    /**
     * 删除会话
     * @param conversationType
     * @param targetId
     */
    public static void removeConversation(Conversation.ConversationType conversationType,String targetId) {
        // Removes the conversation entry through the client; the outcome is only written to the
        // debug log, so callers learn nothing about failure.
        RongIMClient.getInstance().removeConversation(conversationType,
                targetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.d("移除会话成功");
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.d("移除会话失败：" + errorCode);
                    }
                });
    }

    /**
     * 会话置顶
     * @param conversationType
     * @param targetId
     * @param isTop
     */
    public static void setConversationToTop(Conversation.ConversationType conversationType,String targetId,boolean isTop){
        // Pins or unpins the conversation; as with removal, success or an error code is only
        // logged.
        RongIM.getInstance().setConversationToTop(conversationType,
                targetId, isTop, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        LogUtils.d("设置会话置顶成功：" + aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.d("设置会话置顶失败：" + errorCode);
                    }
                });
    }

    /**
     * 消息免打扰
     * @param conversationType
     * @param targetId
     * @param conversationNotificationStatus
     */
    public static void setConversationNotificationStatus(Conversation.ConversationType conversationType,
                                                         String targetId, Conversation.ConversationNotificationStatus conversationNotificationStatus) {
        // Sets the do-not-disturb status for one conversation, reporting the result only through
        // the log.
        RongIM.getInstance().setConversationNotificationStatus(conversationType,targetId,
                conversationNotificationStatus,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                        LogUtils.d("设置消息免打扰成功：" + conversationNotificationStatus);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        LogUtils.d("设置消息免打扰失败：" + errorCode);
                    }
                });
    }

    /**
     * 获取消息免打扰状态
     * @param conversationType
     * @param targetId
     * @param callback
     */
    public static void getConversationNotificationStatus(Conversation.ConversationType conversationType,
                                                    String targetId,RongIMClient.ResultCallback callback){
        // The raw callback receives the notification status for the conversation.
        RongIM.getInstance().getConversationNotificationStatus(conversationType,
                targetId, callback);
    }

    /**
     * 获取是否置顶
     * @param conversationType
     * @param targetId
     * @param callback
     */
    public static void getConversationIsTop(Conversation.ConversationType conversationType,
                                            String targetId,RongIMClient.ResultCallback callback){
        // The callback receives the whole Conversation from getConversation, not a boolean;
        // callers read the pinned flag from it.
        RongIM.getInstance().getConversation(conversationType, targetId, callback);
    }


    /**
     * 融云消息附加字段按逗号分隔，以下为各字段的下标
     */

    public static final int INDEX_RONG_CLOUD_UUID = 0;
    public static final int INDEX_RONG_CLOUD_TYPE = 1;
    public static final int INDEX_RONG_CLOUD_NAME = 2;
    public static final int INDEX_RONG_CLOUD_CONVERSATION_TYPE = 3;

    /**
     * Logs a sent or received message. "0" selects the send prefix and "1" the receive prefix; any
     * other value leaves the prefix empty.
     */
    public static void printLog(Message message, String fromOrTo){
        String log="";

        switch (fromOrTo){
            case "0":
                log = "发送消息：";
                break;
            case "1":
                log = "对方接收消息：";
                break;
        }

        MessageContent msgContent=message.getContent();
        // Only the content types checked below are logged; any other type produces no output.
        if(msgContent instanceof TextMessage){
            TextMessage textMsg=(TextMessage)msgContent;

            LogUtils.d(log+textMsg.getContent());
        }else if(msgContent instanceof VoiceMessage ){
            VoiceMessage voiceMsg=(VoiceMessage)msgContent;
            LogUtils.d(log+voiceMsg.getUri());
        }else if(msgContent instanceof ImageMessage){
            // The image branch logs both URIs without the send or receive prefix.
            ImageMessage imageMsg=(ImageMessage)msgContent;
            LogUtils.d("image remote uri: "+imageMsg.getRemoteUri().toString());
            LogUtils.d("thum uri: "+imageMsg.getThumUri().toString());
        }else if(msgContent instanceof RichContentMessage){
            RichContentMessage richContentMsg=(RichContentMessage)msgContent;
            LogUtils.d(log+richContentMsg.getImgUrl()+", title: "+richContentMsg.getTitle()+", content: "+richContentMsg.getContent());
        }else if(msgContent instanceof FileMessage){
            FileMessage fileMsg=(FileMessage)msgContent;
            LogUtils.d(log+fileMsg.getFileUrl());
        }else if(msgContent instanceof CaseMessage){
            CaseMessage customMsg=(CaseMessage)msgContent;
            LogUtils.d(log+customMsg.toString());
        }
    }

    /**
     * Returns field number index of the extra for the listed content types, and "" for other types
     * or a null extra. String.split drops trailing empty fields, so "o1,3,,", which has four
     * slots, splits to only two elements. Asking it for index 2 or 3 then throws
     * ArrayIndexOutOfBoundsException. Callers therefore need an extra with at least index + 1
     * non-trailing fields.
     */
    public static String getExtraByIndex(MessageContent messageContent,int index){
        String field = "";
        InformationNotificationMessage informationNotificationMessage;
        if(messageContent instanceof InformationNotificationMessage){
            informationNotificationMessage= (InformationNotificationMessage) messageContent;
            if (informationNotificationMessage.getExtra()!=null) {
                String[] splits = informationNotificationMessage.getExtra().split(",");
                field = splits[index];
            }
        }
        else if(messageContent instanceof TextMessage){
            TextMessage textMsg=(TextMessage)messageContent;

            if(textMsg.getExtra()!=null) {
                String[] splits = textMsg.getExtra().split(",");
                field = splits[index];
            }
        }else if(messageContent instanceof ImageMessage){
            ImageMessage imageMsg=(ImageMessage)messageContent;
            if(imageMsg.getExtra()!=null) {
                String[] splits = imageMsg.getExtra().split(",");
                field = splits[index];
            }
        }else if(messageContent instanceof VoiceMessage){
            VoiceMessage voiceMsg=(VoiceMessage) messageContent;
            if (voiceMsg.getExtra()!=null) {
                String[] splits = voiceMsg.getExtra().split(",");
                field = splits[index];
            }
        }
        else if(messageContent instanceof FileMessage){
            FileMessage fileMsg=(FileMessage) messageContent;
            if (fileMsg.getExtra()!=null) {
                String[] splits = fileMsg.getExtra().split(",");
                field = splits[index];
            }
        }else if(messageContent instanceof RichContentMessage){
            RichContentMessage richContentMsg=(RichContentMessage)messageContent;
            if(richContentMsg.getExtra()!=null) {
                String[] splits = richContentMsg.getExtra().split(",");
                field = splits[index];
            }
        }else if(messageContent instanceof CaseMessage){
            CaseMessage customMsg=(CaseMessage)messageContent;
            if(customMsg.getExtra()!=null) {
                String[] splits = customMsg.getExtra().split(",");
                field = splits[index];
            }
        }
        return field;
    }
    /**
     * Fetches a group's logo and name from the server, hands the entity to the callback, then
     * refreshes RongIM's cached group info so chats show the new name and icon.
     */
    public void updateGroupIconNick(final String groupId,final UpdateGroupInfoCallback updateGroupInfoCallback) {
        ReqIconNickModel iconNickModel = new ReqIconNickModel();
        iconNickModel.reqGroupIconNickname(groupId).subscribe(new Observer<ResponseBody<ImGroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody<ImGroupInfoEntity> imGroupInfoEntityResponseBody) {
                ImGroupInfoEntity imGroupInfoEntity = imGroupInfoEntityResponseBody.getResult();
                if (imGroupInfoEntity != null) {
                    // The callback is told before the logo check, so it hears about the group even
                    // when the logo URL is empty and the cache is left alone.
                    if(updateGroupInfoCallback!=null){
                        updateGroupInfoCallback.onGroupInfo(imGroupInfoEntity);
                    }
                    String iconUrl = imGroupInfoEntity.getLogoUrl();
                    String groupName = imGroupInfoEntity.getGroupName();

                    // An empty or null logo URL stops here, so the cache is refreshed only when a
                    // URL exists.
                    if (TextUtils.isEmpty(iconUrl)) return;
                    if (iconUrl != null) {
                        Group group = new Group(groupId, groupName, Uri.parse(iconUrl));
                        // Caches the group under groupId with the server name and the parsed logo
                        // URI.
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    } else {
                        ToastUtils.showShort("url is null");
                    }
                }
            }

            // Request errors and completion are not handled, so a failed fetch leaves the callback
            // uncalled and the cache unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Same fetch and cache refresh as the overload above, without reporting the entity to any
     * caller.
     */
    public void updateGroupIconNick(final String groupId) {
        ReqIconNickModel iconNickModel = new ReqIconNickModel();
        iconNickModel.reqGroupIconNickname(groupId).subscribe(new Observer<ResponseBody<ImGroupInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseBody<ImGroupInfoEntity> imGroupInfoEntityResponseBody) {
                ImGroupInfoEntity imGroupInfoEntity = imGroupInfoEntityResponseBody.getResult();
                if (imGroupInfoEntity != null) {
                    String iconUrl = imGroupInfoEntity.getLogoUrl();
                    String groupName = imGroupInfoEntity.getGroupName();

                    if (TextUtils.isEmpty(iconUrl)) return;
                    if (iconUrl != null) {
                        Group group = new Group(groupId, groupName, Uri.parse(iconUrl));
                        RongIM.getInstance().refreshGroupInfoCache(group);
                    } else {
                        ToastUtils.showShort("url is null");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Receives the server's group entity from updateGroupIconNick before the group cache is
     * refreshed.
     */
    public  interface UpdateGroupInfoCallback{
        void onGroupInfo(ImGroupInfoEntity info);
    }
    /**
     * 根据消息获取昵称
     * @param messageContent
     * @return
     */
    public static String getRongName(MessageContent messageContent) {

        // Each branch below only collects the content type's extra string; the split and name
        // lookup come after.
        String name = "";
        String extral = "";

        if (messageContent instanceof TextMessage) {//文本消息

            TextMessage textMsg = (TextMessage) messageContent;
            extral = textMsg.getExtra();

        } else if (messageContent instanceof VoiceMessage) {//语音消息

            VoiceMessage voiceMsg = (VoiceMessage) messageContent;
            extral = voiceMsg.getExtra();

        } else if (messageContent instanceof ImageMessage) {//图片消息

            ImageMessage imageMsg = (ImageMessage) messageContent;
            extral = imageMsg.getExtra();

        } else if (messageContent instanceof RichContentMessage) {//图文信息

            RichContentMessage richContentMsg = (RichContentMessage) messageContent;
            extral = richContentMsg.getExtra();

        } else if (messageContent instanceof LocationMessage) {//位置信息

            LocationMessage locationMsg = (LocationMessage) messageContent;
            extral = locationMsg.getExtra();

        } else if (messageContent instanceof FileMessage) {//文件消息

            FileMessage fileMsg = (FileMessage) messageContent;
            extral = fileMsg.getExtra();

        } else if (messageContent instanceof CaseMessage) {//自定义病历消息

            CaseMessage customMsg = (CaseMessage) messageContent;
            extral = customMsg.getExtra();

        } else if (messageContent instanceof InformationNotificationMessage) {//小灰条信息

            InformationNotificationMessage inftNtfMsg = (InformationNotificationMessage) messageContent;
            extral = inftNtfMsg.getExtra();

        } else if (messageContent instanceof ContactNotificationMessage) {//联系人通知消息

            ContactNotificationMessage cntNtfMsg = (ContactNotificationMessage) messageContent;
            extral = cntNtfMsg.getExtra();
        }
        // The name is the third field, taken only when there are at least four fields, so "u1,2,n"
        // gives "". Content types not listed above, or an extra that is not set, give "".
        String[] exts = extral == null ? new String[0] : extral.split(",");

        if (exts.length > 3) {
            name = exts[2];
        }

        return name;
    }

    /**
     * 根据消息获取内容
     *
     * @param messageContent
     * @return
     */
    public static String getRongContent(MessageContent messageContent) {
        // Builds a one-line preview. Text, rich content, location and notification types show
        // their own text. Voice, image, file and case messages show fixed labels. Unlisted types
        // give "".
        String result = "";

        if (messageContent instanceof TextMessage) {//文本消息

            TextMessage textMsg = (TextMessage) messageContent;
            result = textMsg.getContent();

        } else if (messageContent instanceof VoiceMessage) {//语音消息

            // Media messages have no text body, so a bracketed label stands in for them in the
            // preview.
            result="[语音]";

        } else if (messageContent instanceof ImageMessage) {//图片消息

            result ="[图片]";

        } else if (messageContent instanceof RichContentMessage) {//图文信息

            RichContentMessage richContentMsg = (RichContentMessage) messageContent;
            result = richContentMsg.getContent();

        } else if (messageContent instanceof LocationMessage) {//位置信息

            LocationMessage locationMsg = (LocationMessage) messageContent;
            result = locationMsg.getPoi();

        } else if (messageContent instanceof FileMessage) {//文件消息

            result = "[文件]";

        } else if (messageContent instanceof CaseMessage) {//自定义病历消息

            result="您收到一条病历消息";

        } else if (messageContent instanceof InformationNotificationMessage) {//小灰条信息

            InformationNotificationMessage inftNtfMsg = (InformationNotificationMessage) messageContent;
            result = inftNtfMsg.getMessage();

        } else if (messageContent instanceof ContactNotificationMessage) {//联系人通知消息

            ContactNotificationMessage cntNtfMsg = (ContactNotificationMessage) messageContent;
            result = cntNtfMsg.getMessage();
        }
        return result;
    }

    /**
     * Maps a lowercase type name back to the SDK enum. Names not listed, including other casing
     * such as "GROUP", fall through to NONE. A null value throws NullPointerException, as Java's
     * switch on a String does.
     */
    public static Conversation.ConversationType getConversationTypeByName(String value) {
        Conversation.ConversationType type = Conversation.ConversationType.NONE;
        switch (value) {
            case "none":
                type = Conversation.ConversationType.NONE;
                break;
            case "private":
                type = Conversation.ConversationType.PRIVATE;
                break;
            case "discussion":
                type = Conversation.ConversationType.DISCUSSION;
                break;
            case "group":
                type = Conversation.ConversationType.GROUP;
                break;
            case "chatroom":
                type = Conversation.ConversationType.CHATROOM;
                break;
            case "customer_service":
                type = Conversation.ConversationType.CUSTOMER_SERVICE;
                break;
            case "system":
                type = Conversation.ConversationType.SYSTEM;
                break;
            case "app_public_service":
                type = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                break;
            case "public_service":
                type = Conversation.ConversationType.PUBLIC_SERVICE;
                break;
            case "push_service":
                type = Conversation.ConversationType.PUSH_SERVICE;
                break;
        }
        return type;
    }

    /**
     * 拉取群聊列表并存入本地数据库
     */
    public static void getConversationList() {
        // Posts the request body to the group list endpoint without a progress dialog. A non-null
        // data payload is turned into ConversationBean objects and written to the local
        // ConversationDao in one batch. A null payload is only logged, and a failed request is not
        // handled.
        RequestIdBodyBeanV2 rBody = new RequestIdBodyBeanV2(1, 1, 90000);
        OkHttpUtils.getInstance().netRequestNoDialog("https://api.example//doctor/relation/group/list", rBody, new RequestNetCallBack() {
            @Override
            public void onSucc(NetResponseMessage responseInfo) {
                if (responseInfo.getData() == null) {
                    LogUtils.d("拉取到的群聊列表为空");
                } else {
                    // The JSON data is converted to a typed list before the batch insert, so the
                    // DAO stores every returned group in one call.
                    List<ConversationBean> list = JSONUtils.object2List(responseInfo.getData(), ConversationBean.class);
                    ConversationDao.getInstance().insertMultiConversationInfo(list);
                }
            }

            @Override
            public void onFail(NetResponseMessage responseInfo) {
            }
        });
    }

    /**
     * 保存融云的token
     *
     * @param rongCloudToken
     */
    public static void saveRongToken(String rongCloudToken) {
        // Stores the token under "rongcloudtoken" in the cache preferences; connectIm reads its
        // token from the login data instead.
        SpUtils.CACHE.putString("rongcloudtoken", rongCloudToken);
    }

    /**
     * Opens a conversation through RongIM after loading the shared chat bean with this target and
     * order. The bean passed in becomes the shared bean itself, not a copy, and a null bean is
     * swapped for a new one.
     */
    public static void startConversation(Activity context, RongChatExtraBean chatExtraBean,String orderUuid, Conversation.ConversationType chatType, String targetId, String title){
        // The shared bean is updated before the conversation is opened, so it already holds this
        // target id and order uuid, and keeps its chat type, when the conversation starts.
        getInstance().setChatExtraBean(chatExtraBean,(chatExtraBean!=null?chatExtraBean:new RongChatExtraBean()).getChatType(),chatType.getName(),targetId);
        getInstance().chatExtraBean.setOrderUuid(orderUuid);
        RongIM.getInstance().startConversation(context, chatType,targetId, title);

    }

    /**
     * Stores the bean first and only then checks the arguments, so a blank target or null context
     * or type leaves the bean stored and throws IllegalArgumentException. A null bean throws
     * earlier, when its target id is read. The bean's name becomes the chat title.
     */
    public static void startConversation(Context context, Conversation.ConversationType chatType, RongChatExtraBean chatExtraBean){
        getInstance().setChatExtraBean(chatExtraBean);
        String targetId = chatExtraBean.getTargetId();
        if (context == null || TextUtils.isEmpty(targetId) || chatType == null) {
            throw new IllegalArgumentException();
        } else {
            context.startActivity(getImIntent(context, chatType, targetId, chatExtraBean.getName()));
        }
    }
    public static Intent getImIntent(Context context, Conversation.ConversationType chatType, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().processName).buildUpon()
                .appendPath("conversation").appendPath(chatType.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets the intent start from a non-Activity context, such as the application
        // context, which Android otherwise rejects.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Replaces the shared bean as given, null included; getChatExtraBean still returns a non-null
     * bean after a null is set.
     */
    public void setChatExtraBean(RongChatExtraBean chatExtraBean) {
        this.chatExtraBean = chatExtraBean;
    }

    /**
     * A null bean yields a fresh empty bean that is not stored, so changes to it are lost.
     */
    public RongChatExtraBean getChatExtraBean() {
        return chatExtraBean==null?new RongChatExtraBean():chatExtraBean;
    }

    /**
     * Adopts the given bean, or a new one when it is null, then stamps the target id, the current
     * user's name and chatType onto it. The conversationType argument is not written anywhere
     * here.
     */
    public  void setChatExtraBean(RongChatExtraBean chatExtraBean,String chatType,String conversationType,String targetId) {

        if(null!=chatExtraBean){
            this.chatExtraBean=chatExtraBean;
        }else{
            this.chatExtraBean=new RongChatExtraBean();
        }
        this.chatExtraBean.setTargetId(targetId);
        this.chatExtraBean.setName(UserInfoUtils.getUserName());
        this.chatExtraBean.setChatType(chatType);
        // With a non-null bean this writes its own order type back, which leaves the value
        // unchanged. A null bean gives order type 0.
        this.chatExtraBean.setOrderType(null!=chatExtraBean?chatExtraBean.getOrderType():0);
    }



    /**
     * Swaps the kit's DefaultExtensionModule for CaseExtensionModule, so the chat input bar offers
     * the case module in its place. With no module list, or no default module in it, nothing is
     * registered.
     */
    public static void setInputProvider() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (moduleList != null) {
            for (IExtensionModule module : moduleList) {
                // Only the first default module found is replaced; the loop stops there.
                if (module instanceof DefaultExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
                RongExtensionManager.getInstance().registerExtensionModule(new CaseExtensionModule());

            }
        }
    }

    /**
     * 构建并发送自定义病历消息
     */
    public static void sendCustomMessage(String targetId,CaseCommenListBean dataBean) {
        // Copies the case's title, content, uuid (as case id) and tags into a CaseMessage and
        // sends it into the group targetId. The push text is fixed and the push data is empty.
        // Success is only logged and errors are not handled.
        CaseMessage caseMessage = new CaseMessage();
        caseMessage.setCaseTitle(dataBean.getTitle());
        caseMessage.setCaseContent(dataBean.getContent());
        caseMessage.setCaseId(dataBean.getUuid());

        caseMessage.setCaseTip(dataBean.getTags());
        Message message = Message.obtain(targetId, RongUtil.GROUPTYPE, caseMessage);
        RongIM.getInstance().sendMessage(message, "病历消息", "", new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                LogUtils.d("发送病历消息"+((CaseMessage)message.getContent()).getExtra());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    /**
     * 删除会话以及消息
     * @param type
     * @param targetId
     * @param callback
     */
    public static void deleteMessages(Conversation.ConversationType type,
                                String targetId, RongIMClient.ResultCallback<Boolean> callback){
        // Both calls are asynchronous and start in this order. The caller's callback reports only
        // the clearing of messages; the conversation removal has no callback, so its outcome is
        // unknown.
        RongIM.getInstance().clearMessages(type, targetId, callback);
        RongIM.getInstance().removeConversation(type, targetId, null);
    }

    /**
     * 将消息作为群聊消息插入本地
     * @param messageList
     */
    public static void insertLocalMessageList(List<Message> messageList){
        // Writes each message into the local store as a GROUP message, whatever its own type,
        // keeping its target, sender, content and sent time. Results are not reported, an empty
        // list does nothing, and a null list throws.
        for(Message message:messageList){
            RongIM.getInstance().insertMessage(Conversation.ConversationType.GROUP,
                    message.getTargetId(),
                    message.getSenderUserId(),
                    message.getContent(),
                    message.getSentTime(), new RongIMClient.ResultCallback<Message>() {
                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }
    }

    /**
     * 获取扩展字段
     * @param messageContent
     * @param conversationType
     * @return
     */
    public static RongChatExtraBean getChatExtraBean(MessageContent messageContent,String conversationType){
        // Reads the four fixed slots: 0 order uuid, 1 order type, 2 name, 3 conversation type.
        // Each lookup goes through getExtraByIndex and needs that many fields. The
        // conversationType argument is not read.
        String orderUuid = RongUtil.getExtraByIndex(messageContent,INDEX_RONG_CLOUD_UUID);
        String orderType = RongUtil.getExtraByIndex(messageContent,INDEX_RONG_CLOUD_TYPE);
        String chatName = RongUtil.getExtraByIndex(messageContent,INDEX_RONG_CLOUD_NAME);
        String chatType = RongUtil.getExtraByIndex(messageContent,INDEX_RONG_CLOUD_CONVERSATION_TYPE);

        RongChatExtraBean extraBean = new RongChatExtraBean();
        extraBean.setOrderUuid(orderUuid);
        // An empty order type leaves the bean's default. Any non-numeric text makes
        // Integer.parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(orderType)){
            extraBean.setOrderType(Integer.parseInt(orderType));
        }
        extraBean.setName(chatName);
        extraBean.setChatType(chatType);
        return extraBean;
    }

    /**
     * 解析扩展字段
     */
    public static RongChatExtraBean getRongExtraBean(MessageContent messageContent) {
        // Decodes the extra of the listed content types into a bean and stores it as the shared
        // bean. Any other type, null content included, returns the current shared bean untouched.
        RongChatExtraBean rongChatExtraBean = null;
        if(messageContent instanceof TextMessage){
            String txtExtra = ((TextMessage) messageContent).getExtra();
            rongChatExtraBean = changeToExtraBean(txtExtra);

        } else if(messageContent instanceof ImageMessage){
            String imgExtra = ((ImageMessage) messageContent).getExtra();
            rongChatExtraBean = changeToExtraBean(imgExtra);

        } else if(messageContent instanceof VoiceMessage){
            String voiceExtra = ((VoiceMessage) messageContent).getExtra();
            rongChatExtraBean = changeToExtraBean(voiceExtra);

        } else if(messageContent instanceof FileMessage){
            String fileExtra = ((FileMessage) messageContent).getExtra();
            rongChatExtraBean = changeToExtraBean(fileExtra);

        } else if(messageContent instanceof InviteInvaMessage){
            String inviteExtra = ((InviteInvaMessage) messageContent).getExtra();
            rongChatExtraBean = changeToExtraBean(inviteExtra);

        }else if (messageContent instanceof PreDiaDescMessage ){
            String prediaExtra = ((PreDiaDescMessage) messageContent).getExtra();
            rongChatExtraBean = changeToExtraBean(prediaExtra);
        }else if (messageContent instanceof InformationNotificationMessage){
            String notifyExtra = ((InformationNotificationMessage) messageContent).getExtra();
            rongChatExtraBean=changeToExtraBean(notifyExtra);
        }
        else if (messageContent instanceof JoinMettingMessage){
            String notifyExtra = ((JoinMettingMessage) messageContent).getExtra();
            rongChatExtraBean=changeToExtraBean(notifyExtra);
        }else {
            // This branch returns without storing, so the shared bean keeps its earlier value.
            return getInstance().getChatExtraBean();
        }
        Log.i(TAG, "rongChatExtraBean===>" + rongChatExtraBean);
        // The decoded bean becomes the shared bean. When the extra was empty, changeToExtraBean
        // has already returned the shared bean, so this stores it again.
        getInstance().setChatExtraBean(rongChatExtraBean);
        return rongChatExtraBean;
    }

    /**
     * An empty or null extra returns the shared bean itself rather than a new one, so callers that
     * change the result change the shared state.
     */
    public static RongChatExtraBean changeToExtraBean(String extra) {
        RongChatExtraBean rongChatExtraBean = null;
    if(TextUtils.isEmpty(extra)){
        return getInstance().getChatExtraBean();
    }
        // Text that isJSONValid accepts is read by field name. Other text is read by position: 0
        // uuid, 1 chat type, 2 name, 3 order type.
        if (isJSONValid(extra)) {
            Gson gson = new Gson();
            rongChatExtraBean = gson.fromJson(extra, RongChatExtraBean.class);
        } else {
            rongChatExtraBean = new RongChatExtraBean();
            // For example, "o1,3,Ann,2" gives uuid o1, chat type "3", name Ann and order type 2.
            // "o1,,Ann" gives three elements, and the empty chat type is skipped, leaving the
            // default.
            String[] rongBeans = extra.split(",");
            Log.i(TAG, "rongBeans==>" + rongBeans);
            if (rongBeans.length > 0) {
                rongChatExtraBean.setOrderUuid(rongBeans[0]);
            }
            if (rongBeans.length > 1 && !TextUtils.isEmpty(rongBeans[1])) {
                rongChatExtraBean.setChatType(rongBeans[1]);
            }
            if (rongBeans.length > 2) {
                rongChatExtraBean.setName(rongBeans[2]);
            }
            if (rongBeans.length > 3) {
                // A fourth field that is not an integer makes parseInt throw
                // NumberFormatException.
                rongChatExtraBean.setOrderType(Integer.parseInt(rongBeans[3]));
            }
        }
        return rongChatExtraBean;
    }
    public final static String RONG_CHAT_TYPE_PATIENT_MANAGER = "1";
    public final static String RONG_CHAT_TYPE_DOCTOR_CIRCLE = "2";
    public final static String RONG_CHAT_TYPE_ORDER = "3";
    /**
     * 判断是否是订单类型消息chatType标签
     * @param chatType 聊天类型
     * @return false:不是 true:是
     */
    public static boolean isContypeMsgByChatType(int chatType) {
        // Chat types 4, 5 and 6 count as order conversations; every other value, including the -1
        // used for a missing type, does not.
        return 4==chatType||5==chatType||6==chatType;
    }

    /**
     *
     * @param allConversations 全部会话
     * @param conditionForConsMsg true:是订单会话 false:非订单会话
     * @return
     */
    public static List<Conversation> filterConsMsg(List<Conversation> allConversations, boolean conditionForConsMsg) {
        // Splits conversations by the chat type in each latest message's extra. The first
        // conversation whose bean comes back null makes the whole method return null. A
        // non-numeric chat type throws NumberFormatException. getRongExtraBean also rewrites the
        // shared bean on each pass, so afterwards it holds the last conversation's values.
        List<Conversation> conversationList = new ArrayList<>();
        // true keeps only order conversations; false keeps all the others.
        if(conditionForConsMsg){//筛选订单消息的会话
            for(Conversation conversation : allConversations){
                RongChatExtraBean rongChatExtraBean = getRongExtraBean(conversation.getLatestMessage());
                if(rongChatExtraBean==null) return null;
                String chatTypeStr = rongChatExtraBean.getChatType();
                int chatType ;
                if(TextUtils.isEmpty(chatTypeStr)){
                    chatType = -1;
                }else{
                    chatType = Integer.parseInt(chatTypeStr);
                }
                if(isContypeMsgByChatType(chatType))//只保留会话类型是订单消息的会话
                    conversationList.add(conversation);
            }
        }else {
            for(Conversation conversation : allConversations){
                RongChatExtraBean rongChatExtraBean = getRongExtraBean(conversation.getLatestMessage());
                if(rongChatExtraBean==null) return null;
                String chatTypeStr = rongChatExtraBean.getChatType();
                int chatType;
                if(TextUtils.isEmpty(chatTypeStr)){
                    chatType = -1;
                }else{
                    chatType = Integer.parseInt(chatTypeStr);
                }

                if(!isContypeMsgByChatType(chatType))//过滤掉会话类型是订单消息的会话
                conversationList.add(conversation);
            }
        }
        return conversationList;
    }

    /**
     * Returns true when Gson parses the string as a JSON object, the form changeToExtraBean reads.
     * Only JsonSyntaxException is treated as invalid.
     */
    public static final boolean isJSONValid(String jsonInString ) {
        try {
            final Gson gson = new Gson();
            gson.fromJson(jsonInString, JsonObject.class);
            return true;
        } catch(JsonSyntaxException ex) {
            return false;
        }
    }

    /**
     * 发送入会邀请消息
     * @param groupId
     * @param desc 会议邀请内容
     * @param meetNum 会议号
     */
    public void sendJoinMettingMsg(String groupId, String desc, String meetNum, String phone, final OnJoinMettingCallBack joinMettingCallBack) {
        // Packs the invitation text, meeting number and phone into a JSON object under fixed keys
        // and sends it as a meeting-join message. The message goes out as a PRIVATE conversation
        // whose target is groupId. The callback is called only on success; cancel, progress and
        // errors are not reported.
        JSONObject jsonObject=new JSONObject();

        Log.i(TAG, "sendJoinMettingMsg: desc:"+desc);
        Log.i(TAG, "sendJoinMettingMsg: meetNum:"+meetNum);
        Log.i(TAG, "sendJoinMettingMsg: phone:"+phone);
        try {
            jsonObject.put("MeetingInvitation",desc);
            jsonObject.put("MeetNum",meetNum);
            jsonObject.put("phone",phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
         String meetContent = jsonObject.toString();
        Log.i(TAG, "sendJoinMettingMsg: meeContent:"+meetContent);
         JoinMettingMessage joinMettingMessage = JoinMettingMessage
                 .obtain(meetContent);
         Message msg = Message.obtain(groupId, Conversation.ConversationType.PRIVATE, joinMettingMessage);
        RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {
                
            }

            @Override
            public void onSuccess(Message message) {
                if(joinMettingCallBack!=null) {
                    joinMettingCallBack.onInviteOk();
                }
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    public  interface OnJoinMettingCallBack{
        void onInviteOk();
    }

    /**
     * 发送群组小灰条通知
     *
     * @param groupId
     */
    public void sendGroupNotifyMsg(String groupId, String message) {
        // Sends a grey notice line into the group. Every send stage is only logged, so callers get
        // no result.
        InformationNotificationMessage informationNotificationMessage = InformationNotificationMessage
                .obtain(message);
        Message msg = Message.obtain(groupId, Conversation.ConversationType.GROUP, informationNotificationMessage);
        RongIM.getInstance().sendMessage(msg, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int i) {
                Log.i(TAG, "onProgress: "+ i);
            }

            @Override
            public void onCanceled(Message message) {
                Log.i(TAG, "onCanceled: ");
            }

            @Override
            public void onAttached(Message message) {
                Log.i(TAG, "onAttached: ");
            }

            @Override
            public void onSuccess(Message message) {
                Log.i(TAG, "onSuccess: message="+ message.getObjectName());
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                Log.i(TAG, "onError: message:"+errorCode);
            }
        });
    }

    /**
     * Collects each friend's RongCloud id in list order and stores them as a JSON array. For
     * example, friends with ids a and b are saved as ["a","b"].
     */
    public void saveRongIdToLocal(List<FriendsEntity> friendsEntities) {
        List<String> rongIdArraysList=new ArrayList<>();
        for(FriendsEntity friendsEntity:friendsEntities){
             rongIdArraysList.add(friendsEntity.getRongCloudId());
        }
        saveRongIdStringList(rongIdArraysList);
    }

    public void saveRongIdStringList(List<String> rongIdArraysList) {
        Gson gson = new Gson();
        String friendJson = gson.toJson(rongIdArraysList);
        // Saved under "FRIENDSID_KEY" in the default preferences store; isFriend does not read
        // this key.
        SPUtils.getInstance().put("FRIENDSID_KEY",friendJson);

    }

    /**
     * Looks only at the list given to setFriendIds. Before that call, or with an empty list, every
     * target is reported as not a friend.
     */
    public boolean isFriend(String targetId){
        if(friendIds!=null&&friendIds.size()>0){
            if(friendIds.contains(targetId)){
                return true;
            }
        }
        return false;
    }
    private List<String> friendIds;

    /**
     * Keeps the list object itself, so later changes to it by the caller show up in isFriend.
     */
    public void setFriendIds(List<String> friendIds) {
        this.friendIds = friendIds;
    }
}

// Stands in for the IM SDK's client: connection, the signed-in user's conversations and messages (in memory), sending and receiving.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.Event;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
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
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class RongIMClient {

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode errorCode);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }
    }

    public enum ErrorCode {
        NOT_CONNECTED(1, "not connected"), PARAMETER_ERROR(2, "parameter error");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    // object name -> message type, for decoding what arrives
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();

    static {
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, FileMessage.class, LocationMessage.class, RichContentMessage.class,
                InformationNotificationMessage.class, ContactNotificationMessage.class)) {
            TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
        }
    }

    private static final RongIMClient INSTANCE = new RongIMClient();

    /** the kit's screens follow received, sent and removed messages here */
    public final EventBus events = EventBus.builder().logNoSubscriberMessages(false)
            .sendNoSubscriberEvent(false).throwSubscriberException(true).build();

    private static class Store {
        final Map<String, Conversation> conversations = new HashMap<>();
        final Map<String, List<Message>> messages = new HashMap<>();
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Store> stores = new HashMap<>(); // per user id
    private final Map<IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private String userId;
    private int lastMessageId;
    private long lastTime;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) throws AnnotationNotFoundException {
        MessageTag tag = type.getAnnotation(MessageTag.class);
        if (tag == null) {
            throw new AnnotationNotFoundException(type.getName() + " has no @MessageTag");
        }
        TYPES.put(tag.value(), type);
    }

    /** the content as it comes over the wire: encoded, then rebuilt by the type registered for its tag */
    static MessageContent transmit(MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        Class<? extends MessageContent> type = tag == null ? null : TYPES.get(tag.value());
        try {
            return type == null ? content : type.getConstructor(byte[].class).newInstance((Object) content.encode());
        } catch (ReflectiveOperationException e) {
            return content;
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        INSTANCE.statusListener = listener;
    }

    /** only a token the server side issued connects its user; the callbacks come on the main thread */
    public static void connect(String token, ConnectCallback callback) {
        INSTANCE.connectUser(ImServer.getInstance().userOf(token), callback);
    }

    private void connectUser(String user, ConnectCallback callback) {
        if (user == null) {
            main.post(callback::onTokenIncorrect);
            return;
        }
        status(ConnectionStatus.CONNECTING);
        userId = user;
        status(ConnectionStatus.CONNECTED);
        main.post(() -> callback.onSuccess(user));
        // what was sent to this user while away comes in after the connect callback
        List<Message> offline = ImServer.getInstance().takePending(user);
        for (int i = 0; i < offline.size(); i++) {
            Message message = offline.get(i);
            int left = offline.size() - 1 - i;
            main.post(() -> receive(user, message, left));
        }
        changed(null);
    }

    public void logout() {
        userId = null;
        status(ConnectionStatus.DISCONNECTED);
        changed(null);
    }

    void kick(String user) {
        if (user.equals(userId)) {
            userId = null;
            status(ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
            changed(null);
        }
    }

    private void status(ConnectionStatus status) {
        main.post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(status);
            }
        });
    }

    /** stores a message of the signed-in user and hands it to the server side (the kit's send listener ran before) */
    public void sendMessage(Message message, IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(userId);
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setMessageId(++lastMessageId);
        message.setSentTime(now());
        ErrorCode error = userId == null ? ErrorCode.NOT_CONNECTED
                : TextUtils.isEmpty(message.getTargetId()) ? ErrorCode.PARAMETER_ERROR : null;
        message.setSentStatus(error == null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
        if (error == null) {
            store(message, false);
            ImServer.getInstance().publish(message);
        }
        if (callback != null) {
            main.post(() -> {
                callback.onAttached(message);
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            });
        }
        if (error == null) {
            changed(message);
        }
    }

    /** a message for user (main thread); false when user is not the one connected */
    boolean receive(String user, Message message, int left) {
        if (!user.equals(userId)) {
            return false;
        }
        message.setMessageId(++lastMessageId);
        message.setSentTime(now());
        store(message, true);
        if (receiveListener != null) {
            receiveListener.onReceived(message, left);
        }
        changed(new Event.OnReceiveMessageEvent(message, left));
        return true;
    }

    public void getConversationList(ResultCallback<List<Conversation>> callback, ConversationType... types) {
        List<ConversationType> wanted = Arrays.asList(types);
        List<Conversation> list = new ArrayList<>();
        for (Conversation conversation : store().conversations.values()) {
            if (wanted.contains(conversation.getConversationType())) {
                list.add(conversation);
            }
        }
        // top first, then newest first
        list.sort((a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        success(callback, list);
    }

    /** newest first */
    public void getLatestMessages(ConversationType type, String targetId, int count, ResultCallback<List<Message>> callback) {
        List<Message> all = store().messages.getOrDefault(key(type, targetId), Collections.emptyList());
        List<Message> latest = new ArrayList<>(all.subList(Math.max(0, all.size() - count), all.size()));
        Collections.reverse(latest);
        success(callback, latest);
    }

    public void getConversation(ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        success(callback, conversation(type, targetId, false));
    }

    /** the conversation leaves the list; its messages stay until cleared */
    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = store().conversations.remove(key(type, targetId)) != null;
        success(callback, removed);
        if (removed) {
            changed(new Event.ConversationRemoveEvent(type, targetId));
        }
    }

    public void clearMessages(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        store().messages.remove(key(type, targetId));
        Conversation conversation = conversation(type, targetId, false);
        if (conversation != null) {
            conversation.setUnreadMessageCount(0);
        }
        success(callback, true);
        changed(null);
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId) {
        Conversation conversation = conversation(type, targetId, false);
        if (conversation != null && conversation.getUnreadMessageCount() > 0) {
            conversation.setUnreadMessageCount(0);
            changed(null);
        }
    }

    /** a local message, not sent and not counted */
    public void insertMessage(ConversationType type, String targetId, String senderUserId, MessageContent content,
                              long sentTime, ResultCallback<Message> callback) {
        Message message = Message.obtain(targetId, type, content);
        message.setSenderUserId(senderUserId);
        message.setMessageDirection(senderUserId != null && senderUserId.equals(userId)
                ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        message.setMessageId(++lastMessageId);
        message.setSentTime(sentTime);
        store(message, false);
        success(callback, message);
        changed(message);
    }

    public void getUnreadCount(ConversationType type, String targetId, ResultCallback<Integer> callback) {
        Conversation conversation = conversation(type, targetId, false);
        success(callback, conversation == null ? 0 : conversation.getUnreadMessageCount());
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        conversation(type, targetId, true).setTop(top);
        success(callback, true);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId,
                                                  Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        conversation(type, targetId, true).setNotificationStatus(status);
        success(callback, status);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation conversation = conversation(type, targetId, false);
        success(callback, conversation == null ? Conversation.ConversationNotificationStatus.NOTIFY : conversation.getNotificationStatus());
    }

    /** the observer gets the total unread of these types now and after every change */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        unreadObservers.put(observer, types);
        changed(null);
    }

    private void store(Message message, boolean received) {
        MessageTag tag = message.getContent().getClass().getAnnotation(MessageTag.class);
        int flag = tag == null ? 3 : tag.flag();
        if ((flag & 1) == 0) {
            return;
        }
        store().messages.computeIfAbsent(key(message.getConversationType(), message.getTargetId()), k -> new ArrayList<>()).add(message);
        Conversation conversation = conversation(message.getConversationType(), message.getTargetId(), true);
        if (message.getSentTime() >= conversation.getSentTime()) {
            conversation.setLatestMessage(message.getContent());
            conversation.setSentTime(message.getSentTime());
        }
        if (received && (flag & 2) != 0) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
    }

    private Store store() {
        return userId == null ? new Store() : stores.computeIfAbsent(userId, k -> new Store());
    }

    private static String key(ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    private Conversation conversation(ConversationType type, String targetId, boolean create) {
        Map<String, Conversation> all = store().conversations;
        Conversation conversation = all.get(key(type, targetId));
        if (conversation == null && create) {
            conversation = new Conversation(type, targetId);
            all.put(key(type, targetId), conversation);
        }
        return conversation;
    }

    // after a change: the screens get the event, the unread observers their totals
    private void changed(Object event) {
        main.post(() -> {
            if (event != null) {
                events.post(event);
            }
            for (Map.Entry<IUnReadMessageObserver, ConversationType[]> entry : unreadObservers.entrySet()) {
                int total = 0;
                for (Conversation conversation : store().conversations.values()) {
                    if (Arrays.asList(entry.getValue()).contains(conversation.getConversationType())) {
                        total += conversation.getUnreadMessageCount();
                    }
                }
                entry.getKey().onCountChanged(total);
            }
        });
    }

    private <T> void success(ResultCallback<T> callback, T value) {
        if (callback != null) {
            main.post(() -> callback.onSuccess(value));
        }
    }

    private long now() {
        return lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
    }
}

// Stand-in for the IM server side (not part of the SDK): issues connect tokens and delivers what other users send.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ImServer {

    private static final ImServer INSTANCE = new ImServer();

    private final Map<String, String> tokens = new ConcurrentHashMap<>(); // token -> user id
    private final Map<String, List<Message>> pending = new HashMap<>(); // user id -> messages waiting for connect
    private final Handler main = new Handler(Looper.getMainLooper());

    public static ImServer getInstance() {
        return INSTANCE;
    }

    /** a connect token for userId; RongIM.connect accepts only tokens issued here (any thread) */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    /** fromUserId sends content to toUserId in their private chat (any thread; delivered on the main thread) */
    public void deliverPrivate(String fromUserId, String toUserId, MessageContent content) {
        deliver(toUserId, ConversationType.PRIVATE, fromUserId, fromUserId, content);
    }

    /** fromUserId sends content into group groupId; toUserId is the member it is delivered to */
    public void deliverGroup(String fromUserId, String groupId, String toUserId, MessageContent content) {
        deliver(toUserId, ConversationType.GROUP, groupId, fromUserId, content);
    }

    /** userId signs in on another device: a client connected as userId is kicked offline */
    public void signInElsewhere(String userId) {
        main.post(() -> RongIMClient.getInstance().kick(userId));
    }

    String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    // what the signed-in user sent: a private message reaches its recipient
    void publish(Message sent) {
        if (sent.getConversationType() == ConversationType.PRIVATE) {
            deliverPrivate(sent.getSenderUserId(), sent.getTargetId(), sent.getContent());
        }
    }

    List<Message> takePending(String userId) {
        List<Message> messages = pending.remove(userId);
        return messages == null ? new ArrayList<>() : messages;
    }

    private void deliver(String toUserId, ConversationType type, String targetId, String fromUserId, MessageContent content) {
        Message message = Message.obtain(targetId, type, RongIMClient.transmit(content));
        message.setSenderUserId(fromUserId);
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentStatus(Message.SentStatus.SENT);
        main.post(() -> {
            if (!RongIMClient.getInstance().receive(toUserId, message, 0)) {
                pending.computeIfAbsent(toUserId, k -> new ArrayList<>()).add(message);
            }
        });
    }
}

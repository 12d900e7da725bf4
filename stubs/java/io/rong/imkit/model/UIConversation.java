// Stands in for the IM kit's UIConversation: a conversation as a row of the list, with title and portrait from the info providers.
package io.rong.imkit.model;

import android.net.Uri;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

public class UIConversation {

    private final Conversation conversation;
    private final String title;
    private final Uri iconUrl;

    public UIConversation(Conversation conversation) {
        this.conversation = conversation;
        String id = conversation.getTargetId();
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(id);
            title = group == null ? id : group.getName();
            iconUrl = group == null ? null : group.getPortraitUri();
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(id);
            title = user == null ? id : user.getName();
            iconUrl = user == null ? null : user.getPortraitUri();
        }
    }

    public Conversation.ConversationType getConversationType() {
        return conversation.getConversationType();
    }

    public String getConversationTargetId() {
        return conversation.getTargetId();
    }

    public String getUIConversationTitle() {
        return title;
    }

    public Uri getIconUrl() {
        return iconUrl;
    }

    public MessageContent getMessageContent() {
        return conversation.getLatestMessage();
    }

    public long getUIConversationTime() {
        return conversation.getSentTime();
    }

    public int getUnReadMessageCount() {
        return conversation.getUnreadMessageCount();
    }

    public boolean isTop() {
        return conversation.isTop();
    }
}

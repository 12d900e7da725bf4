// Stands in for the IM kit's conversation screen: the messages of the conversation in the host activity's Uri and an input bar, as plain views.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.InformationNotificationMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ConversationFragment extends Fragment {

    private Conversation.ConversationType mType;
    private String mTargetId;
    private final List<Message> mMessages = new ArrayList<>();
    private BaseAdapter mAdapter;
    private RongExtension mExtension;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rong://<package>/conversation/<type>?targetId=…&title=…
        Uri uri = requireActivity().getIntent().getData();
        mType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.ROOT));
        mTargetId = uri.getQueryParameter("targetId");
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        ListView list = new ListView(context);
        list.setDivider(null);
        list.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(mAdapter = new MessageAdapter());
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        mExtension = new RongExtension(context, this, mType, mTargetId);
        root.addView(mExtension);
        RongIMClient.getInstance().events.register(this);
        return root;
    }

    /** shows or hides the input bar and its plugin panel */
    public void setInputBarVisible(boolean visible) {
        mExtension.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().events.unregister(this);
        super.onDestroyView();
    }

    // what is on screen counts as read
    private void load() {
        if (isResumed()) {
            RongIMClient.getInstance().clearMessagesUnreadStatus(mType, mTargetId);
        }
        RongIMClient.getInstance().getLatestMessages(mType, mTargetId, 500, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                mMessages.clear();
                mMessages.addAll(messages);
                Collections.reverse(mMessages);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private boolean isMine(Message message) {
        return message.getConversationType() == mType && message.getTargetId().equals(mTargetId);
    }

    @Subscribe
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (isMine(event.getMessage())) {
            load();
        }
    }

    @Subscribe
    public void onEventMainThread(Message message) {
        if (isMine(message)) {
            load();
        }
    }

    @Subscribe
    public void onEventMainThread(UserInfo userInfo) {
        mAdapter.notifyDataSetChanged();
    }

    // one row per message: the bubble of the provider registered for its type, else its text
    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public Object getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mMessages.get(position).getMessageId();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            Message message = mMessages.get(position);
            MessageContent content = message.getContent();
            UIMessage uiMessage = new UIMessage(message);
            int dp = Math.round(context.getResources().getDisplayMetrics().density);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(12 * dp, 6 * dp, 12 * dp, 6 * dp);
            if (content instanceof InformationNotificationMessage) {
                row.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                row.setGravity(message.getMessageDirection() == Message.MessageDirection.SEND ? Gravity.END : Gravity.START);
                UserInfo sender = RongIM.getInstance().getUserInfo(message.getSenderUserId());
                TextView name = new TextView(context);
                name.setTextSize(12);
                name.setText((sender == null ? message.getSenderUserId() : sender.getName()) + "  "
                        + DateFormat.format("MM-dd HH:mm", message.getSentTime()));
                row.addView(name);
            }
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(content.getClass());
            View bubble;
            if (provider != null) {
                bubble = provider.newView(context, row);
                provider.bindView(bubble, position, content, uiMessage);
                bubble.setOnClickListener(v -> provider.onItemClick(v, position, content, uiMessage));
                bubble.setOnLongClickListener(v -> {
                    provider.onItemLongClick(v, position, content, uiMessage);
                    return true;
                });
            } else {
                TextView text = new TextView(context);
                text.setText(RongIM.getInstance().getContentSummary(content));
                text.setTextColor(content instanceof InformationNotificationMessage ? Color.GRAY : Color.BLACK);
                bubble = text;
            }
            row.addView(bubble);
            return row;
        }
    }
}

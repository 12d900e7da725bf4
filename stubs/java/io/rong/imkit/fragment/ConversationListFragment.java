// Stands in for the IM kit's conversation list screen: the conversations of the types in its Uri, newest first, as plain views.
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

public class ConversationListFragment extends Fragment {

    private ListView mList;
    private ConversationListAdapter mAdapter;
    private Conversation.ConversationType[] mTypes = {};

    public void setAdapter(ConversationListAdapter adapter) {
        mAdapter = adapter;
    }

    /** rong://<package>/conversationlist?<type name>=<aggregated>&…: the types listed (shown one row per conversation) */
    public void setUri(Uri uri) {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (String name : uri.getQueryParameterNames()) {
            types.add(Conversation.ConversationType.valueOf(name.toUpperCase(Locale.ROOT)));
        }
        mTypes = types.toArray(new Conversation.ConversationType[0]);
    }

    public ConversationListAdapter onResolveAdapter(Context context) {
        return new ConversationListAdapter(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        View notice = new View(context);
        notice.setId(id(context, "immsg_notice_rela"));
        root.addView(notice, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // empty state: image(s) and text, shown while there is no conversation
        LinearLayout empty = new LinearLayout(context);
        empty.setId(id(context, "rc_conversation_list_empty_layout"));
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER_HORIZONTAL);
        for (String name : new String[]{"rc_empty_img", "rc_empty_img1"}) {
            ImageView image = new ImageView(context);
            image.setId(id(context, name));
            empty.addView(image);
        }
        TextView emptyText = new TextView(context);
        emptyText.setId(id(context, "rc_empty_tv"));
        emptyText.setText("暂无会话");
        empty.addView(emptyText);
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mList = new ListView(context);
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mList.setEmptyView(empty);
        if (mAdapter == null) {
            mAdapter = onResolveAdapter(context);
        }
        mList.setAdapter(mAdapter);
        mList.setOnItemClickListener((parent, view, position, id) -> onItemClick(view, mAdapter.getItem(position)));
        mList.setOnItemLongClickListener((parent, view, position, id) -> onItemLongClick(view, mAdapter.getItem(position)));
        RongIMClient.getInstance().events.register(this);
        return root;
    }

    // the module's resources name these ids
    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View view, int id) {
        return (T) view.findViewById(id);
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

    public void getConversationList(Conversation.ConversationType[] conversationTypes,
                                    IHistoryDataResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                callback.onResult(conversations);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                callback.onError();
            }
        }, conversationTypes);
    }

    private void load() {
        getConversationList(mTypes, new IHistoryDataResultCallback<List<Conversation>>() {
            @Override
            public void onResult(List<Conversation> conversations) {
                if (mList == null) {
                    return;
                }
                List<UIConversation> rows = new ArrayList<>();
                for (Conversation conversation : conversations) {
                    rows.add(new UIConversation(conversation));
                }
                mAdapter.clear();
                mAdapter.addCollection(rows);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError() {
            }
        });
    }

    private void onItemClick(View view, UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
        if (listener == null || !listener.onConversationClick(getActivity(), view, conversation)) {
            RongIM.getInstance().startConversation(getActivity(), conversation.getConversationType(),
                    conversation.getConversationTargetId(), conversation.getUIConversationTitle());
        }
    }

    // unless the listener handles it: put on top / take off top, or remove
    private boolean onItemLongClick(View view, UIConversation conversation) {
        RongIM.ConversationListBehaviorListener listener = RongIM.getInstance().getConversationListBehaviorListener();
        if (listener != null && listener.onConversationLongClick(getActivity(), view, conversation)) {
            return true;
        }
        Conversation.ConversationType type = conversation.getConversationType();
        String targetId = conversation.getConversationTargetId();
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{conversation.isTop() ? "取消置顶" : "置顶会话", "删除会话"}, (dialog, which) -> {
                    if (which == 0) {
                        RongIM.getInstance().setConversationToTop(type, targetId, !conversation.isTop(), null);
                        load();
                    } else {
                        RongIM.getInstance().removeConversation(type, targetId, null);
                    }
                }).show();
        return true;
    }

    public boolean shouldUpdateConversation(Message message, int left) {
        return Arrays.asList(mTypes).contains(message.getConversationType());
    }

    @Subscribe
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        if (shouldUpdateConversation(event.getMessage(), event.getLeft())) {
            load();
        }
    }

    /** a message sent or inserted */
    @Subscribe
    public void onEventMainThread(Message message) {
        load();
    }

    @Subscribe
    public void onEventMainThread(Event.ConversationRemoveEvent event) {
        load();
    }

    @Subscribe
    public void onEventMainThread(UserInfo userInfo) {
        load();
    }

    @Subscribe
    public void onEventMainThread(Group group) {
        load();
    }
}

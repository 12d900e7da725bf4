/*
 * Extends Rong IMKit's conversation list with a custom adapter, a restyled empty state and a list
 * view that is resized to its content. onCreate reads the optional list-type argument, installs
 * ImJobChatListAdapter and a conversation-list URI with aggregation turned off for five
 * conversation types. onResolveAdapter hands that same adapter back to the base class.
 * onCreateView gets the base class's private ListView by reflection, and every loaded list and
 * received message resizes it for its count plus four rows. Removing a conversation also clears
 * its stored messages.
 */
package com.eltavel.lib.byhim.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.adapter.ImJobChatListAdapter;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.soldenia.common.util.ListViewUtil;
import com.soldenia.common.util.ReflectionUtil;
import com.soldenia.doctor.libdata.http.utils.DeviceUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imkit.fragment.IHistoryDataResultCallback;
import io.rong.imkit.model.Event;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天 会话列表 fragment
 */
public class ImConverListFragment extends ConversationListFragment {


    private static final String TAG = "ImConverListFragment";
    public static ImConverListFragment getInstance() {
        return new ImConverListFragment();
    }
    private ImJobChatListAdapter mJobChatListAdapter;
    private ListView mListView;
    /**
     * Filled from the CHATLISTTYPE argument; stays empty without arguments, but becomes null when
     * the bundle lacks the key.
     */
    String  chatListType = "";//chatType
    /**
     * Argument key under which callers pass the list type.
     */
    public  static String CHATLISTTYPE ="chatlisttype";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: &&&&&&&&&&&&&&");
        // 各会话类型均设置为非聚合显示
        Uri uri = Uri.parse("rong://" + DeviceUtil.getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false") //设置私聊会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")//设置群会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.DISCUSSION.getName(), "false")//设置讨论组会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.PUBLIC_SERVICE.getName(), "false")//设置公共服务号会话非聚合显示
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")//设置系统会话非聚合显示
                .build();

        Bundle args = getArguments();
        if (args != null) {
            chatListType = args.getString(CHATLISTTYPE);
        }

        // Created before setAdapter and setUri so that onResolveAdapter returns this same instance
        // to the base class.
        mJobChatListAdapter = new ImJobChatListAdapter(getActivity());
        setAdapter(mJobChatListAdapter);
        setUri(uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        LinearLayout emptyLayout = findViewById(rootView, R.id.rc_conversation_list_empty_layout);
        View noticeView = findViewById(rootView, R.id.immsg_notice_rela);
        // Hides the notice row that the base layout contains.
        noticeView.setVisibility(View.GONE);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) emptyLayout.getLayoutParams();
        // Moves the empty-state layout down by the y50 dimension.
        params.topMargin = getResources().getDimensionPixelOffset(R.dimen.y50);
        emptyLayout.setLayoutParams(params);

        // Later resize calls in getConversationList and the message handlers use this view, so
        // they rely on onCreateView having run first.
        mListView = getSuperListView();
        mListView.setDividerHeight(0);
        mListView.setScrollbarFadingEnabled(false);
        ImageView emptyImgIV = findViewById(rootView, R.id.rc_empty_img);
        // Of the two empty images only rc_empty_img is shown, with the app's blank-page icon, and
        // the empty text is hidden.
        findViewById(rootView, R.id.rc_empty_img1).setVisibility(View.GONE);
        emptyImgIV.setVisibility(View.VISIBLE);
        emptyImgIV.setImageResource(R.mipmap.commby_blank_page_icon);
        TextView emptyTV = findViewById(rootView ,R.id.rc_empty_tv);
        emptyTV.setVisibility(View.GONE);
        return rootView;
    }

    // 通过反射取父类的会话列表 ListView
    private ListView getSuperListView() {
       // Reads the superclass field named "mList"; any value that is not a ListView, null
       // included, gives null.
       Object list = ReflectionUtil.getSuperFieldValue(this, "mList");
       if (list!=null&&list instanceof ListView) {
           return (ListView) list;
       }
       return null;
    }

    @Override
    public ConversationListAdapter onResolveAdapter(Context context) {
        // Returns the adapter made in onCreate so the base class draws rows with it.
        return mJobChatListAdapter;
    }

    @Override
    public void getConversationList(final Conversation.ConversationType[] conversationType, final IHistoryDataResultCallback<List<Conversation>> callback) {
        // Asks the Rong client directly for the requested conversation types; the result arrives
        // later in one of the two methods below.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> list) {
                // With no callback the result is dropped. A null list, as given when there are no
                // conversations, reaches the caller as an empty one.
                if (callback != null) {
                    if (list == null)
                    { list = new ArrayList<>(); }
                    Log.i(TAG, "tempList===>>>"+list.size());
                    callback.onResult(list);
                    // The count passed for sizing is the list size plus four, so six conversations
                    // give ten.
                    ListViewUtil.setListViewHeightBasedOnChildren(mListView, list.size()+4);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (callback != null) {
                    // Errors reach the caller without the Rong error code.
                    callback.onError();
                }
            }
        },  conversationType);
    }

    @Override
    public void onEventMainThread(Event.OnReceiveMessageEvent event) {
        // The base class handles the message first, so the count read afterwards includes any
        // change it made.
        super.onEventMainThread(event);
        Log.i(TAG, "ImConverListFragment=setListViewHeightBasedOnChildren="+mListView.getCount());
        Message message = event.getMessage();
        MessageContent messageContent = message.getContent();
        RongUtil.getRongExtraBean(messageContent);
        // Sizes the list for the current row count plus four, as after a full load.
        ListViewUtil.setListViewHeightBasedOnChildren(mListView, mListView.getCount()+4);
    }

    @Override
    public void onEventMainThread(Message message) {
        // Same order as the event handler above: base update first, then resize from the new
        // count.
        super.onEventMainThread(message);
        Log.i(TAG, "ImConverListFragment==%%%%%=setListViewHeightBasedOnChildren="+mListView.getCount());
        MessageContent messageContent = message.getContent();
        RongUtil.getRongExtraBean(messageContent);
        ListViewUtil.setListViewHeightBasedOnChildren(mListView, mListView.getCount()+4);
    }

    @Override
    public boolean shouldUpdateConversation(Message message, int left) {
        Log.i(TAG, "==shouldUpdateConversation=111111==");
        // Adds only logging; the decision is the base class's.
        return super.shouldUpdateConversation(message, left);
    }

    /**
     * 移除会话时同时清除该会话的消息
     * @param event
     */
    @Override
    public void onEventMainThread(Event.ConversationRemoveEvent event) {
        super.onEventMainThread(event);
        RongIM.getInstance().clearMessages(event.getType(), event.getTargetId());
    }
}

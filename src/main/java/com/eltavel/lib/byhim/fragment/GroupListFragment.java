/*
 * Shows the logged-in user's groups in a vertical list, and a tap either opens that group's chat
 * or shares an image into it. init reads the optional "imgPath" argument, creates the presenter
 * and asks it for the groups of the login user id. The presenter answers through showGroupList or
 * onError. Whether mImImgPath is empty decides what a tap does. When it is empty, a group
 * conversation opens. Otherwise the chat extra bean is stored on RongUtil's shared instance and
 * the image is sent as a group image message, and the host activity finishes once the send
 * succeeds.
 */
package com.eltavel.lib.byhim.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.GroupListEntity;
import com.eltavel.lib.byhim.bean.RongChatExtraBean;
import com.eltavel.lib.byhim.holder.FriendsApplyHolder;
import com.eltavel.lib.byhim.present.impl.GroupListPresent;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.IShowGroupListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.byh.global.ByConstant;
import com.soldenia.common.byh.util.VertifyDataUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.util.List;

/**
 * 群列表
 */
public class GroupListFragment extends BaseFragment implements IShowGroupListView {

    private RecyclerView mGroupListCycler;
    private GroupListPresent mGroupListPresent;
    /**
     * Local path of an image to share; null or empty means taps just open the group chat.
     */
    private String mImImgPath;
    private static final String TAG = "GroupListFragment";

    public static GroupListFragment getInstance() {
        return new GroupListFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view_layout;
    }

    @Override
    public void init() {
        // Arguments must be set before init runs, since getArguments() is dereferenced directly; a
        // bundle without "imgPath" gives null, which the tap handler treats like empty.
        mImImgPath = getArguments().getString("imgPath");
        // Appending "" turns the login user id into its string form for the request.
        String loginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId() + "";
        mGroupListPresent = new GroupListPresent(this);
        mGroupListCycler = findViewById(rootView, R.id.recycler_list);
        mGroupListCycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // The request comes last so the recycler view and its layout manager exist before
        // showGroupList can set an adapter on it.
        mGroupListPresent.reqGroupList(loginUserId);
    }

    @Override
    public void showGroupList(List<GroupListEntity> groupListEntities) {
        // A new adapter is built for every result list, so each call replaces the previous list
        // rather than updating it.
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<GroupListEntity, FriendsApplyHolder>(R.layout.im_grouplist_item, groupListEntities) {

            @Override
            protected void convert(FriendsApplyHolder helper, GroupListEntity item) {
                helper.setImageView(R.id.left_img, item.getLogoUrl());
                helper.setText(R.id.group_name, item.getGroupName());
            }
        };
        baseQuickAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The tapped entity comes from the list passed to this adapter, at the clicked
            // position.
            GroupListEntity item = (GroupListEntity) adapter.getItem(position);
            RongChatExtraBean rongChatExtraBean = new RongChatExtraBean();
            rongChatExtraBean.setName(item.getGroupName());
            rongChatExtraBean.setTargetId(item.getGroupUuid());
            rongChatExtraBean.setOrderType(ByConstant.NORMAL_GROUP_CHAT);
            if (TextUtils.isEmpty(mImImgPath)) {
                RongUtil.startConversation(getContext(), Conversation.ConversationType.GROUP, rongChatExtraBean);
            } else {
                // The bean is kept on RongUtil's shared instance before the image goes out, in
                // place of opening the conversation.
                RongUtil.getInstance().setChatExtraBean(rongChatExtraBean);
                sendImgToIm(rongChatExtraBean.getTargetId());
            }
        });
        mGroupListCycler.setAdapter(baseQuickAdapter);
    }

    @Override
    public void onError(String msg) {
        showShortToast(msg);
    }

    /**
     * 图片分享到融云群聊
     *
     * @param groupId
     */
    private void sendImgToIm(String groupId) {
        // Repeats the caller's check so the method does nothing when no image path is set.
        if (TextUtils.isEmpty(mImImgPath)) {
            return;
        }
        ImageMessage imageMessage = ImageMessage.obtain(Uri.parse("file://" + mImImgPath), Uri.parse("file://" + mImImgPath));
        Log.i(TAG, "mImImgPath==>" + mImImgPath);
        Log.i(TAG, "groupId==>" + groupId);
        // The two nulls leave push content and push data unset; the result arrives asynchronously
        // through the callback below.
        RongIM.getInstance().sendImageMessage(Conversation.ConversationType.GROUP, groupId,
                imageMessage, null, null, new RongIMClient.SendImageMessageCallback() {

                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // A failed send only shows a toast and logs the error code; the screen
                        // stays open so the user can try another group.
                        ToastUtils.showLong(R.string.byhim_shareimg_err);
                        Log.i(TAG, "onError==>" + errorCode);
                    }

                    @Override
                    public void onSuccess(Message message) {
                        ToastUtils.showLong(R.string.byhim_shareimg_ok);
                        // The send finishes asynchronously, so the fragment may no longer be
                        // attached and getActivity() can be null by then.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }

                    @Override
                    public void onProgress(Message message, int i) {

                    }
                });
    }
}

/*
 * Shows a friend list handed in through the fragment arguments, with one entry kept per RongCloud
 * id, in an indexable list inherited from BaseIndexFriendsFragment. Tapping a friend opens
 * FrameContractsActivity with that friend's doctor id, run as the callback of
 * ImStatusDispatch.dispatchStatus. A long press opens a confirm dialog. Confirming stores the
 * friend's RongCloud id in mRongTargetId and asks FriendsDeletePresent to delete the friend. The
 * presenter answers through deleteOK, which reads mRongTargetId to clear and remove that private
 * RongIM conversation. init must run first, because it creates the presenter and adapter that the
 * listeners and the refresh use.
 */
package com.eltavel.lib.byhim.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.eltavel.lib.byhim.FrameContractsActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.adapter.FriendsListAdapter;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.present.FriendsDeletePresent;
import com.eltavel.lib.byhim.provider.ImStatusDispatch;
import com.eltavel.lib.byhim.view.IDeleteFriendsView;
import com.soldenia.common.byh.event.ByhCommEvent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;

import org.greenrobot.eventbus.EventBus;

public class IndexBarFriendsFragment extends BaseIndexFriendsFragment implements IDeleteFriendsView {
    private static final String TAG = "FriendsListFragment";

    private FriendsListAdapter mFriendsListAdapter;

    private FriendsDeletePresent mFriendsDeletePresent;

    /**
     * Returns an instance with no arguments, but refreshFriendList reads "FRIENDSLIST_KEY" from
     * getArguments, so the caller must attach a bundle with that list before init runs.
     */
    public static IndexBarFriendsFragment getInstance() {
        return new IndexBarFriendsFragment();
    }

    /**
     * The presenter is created before the adapter so the long-press confirm path can reach it.
     * initAdapter runs before refreshFriendList because the refresh writes into
     * mFriendsListAdapter.
     */
    @Override
    public void init() {
        super.init();
        mFriendsDeletePresent = new FriendsDeletePresent(this);
        initAdapter();
        refreshFriendList();
    }

    private void refreshFriendList() {
        // Unchecked cast: the stored value must be a List of FriendsEntity. If it is absent, null
        // goes on to filterSameFriend, which iterates it.
        List<FriendsEntity> friendsEntityList = (List<FriendsEntity>) getArguments().getSerializable("FRIENDSLIST_KEY");
        friendsEntityList = filterSameFriend(friendsEntityList);
        mFriendsListAdapter.setDatas(friendsEntityList);
        mFriendsListAdapter.notifyDataSetChanged();
    }

    // Keeps one entry per RongCloud id
    private List<FriendsEntity> filterSameFriend(List<FriendsEntity> friendsEntityList) {
        // The first entity seen for an id wins. For example, A(id1), B(id2), C(id1) keeps A and B
        // and drops C. The result follows HashMap iteration order, not the input order, and
        // entities with a null id share one key.
        Map<String, FriendsEntity> entityMap = new HashMap<>();

        for (FriendsEntity entity : friendsEntityList) {
            if (!entityMap.containsKey(entity.getRongCloudId()))
                entityMap.put(entity.getRongCloudId(), entity);
        }

        List<FriendsEntity> objects = new ArrayList<>();
        objects.addAll(entityMap.values());

        return objects;
    }

    @Override
    public void deleteOK(int code) {
        if (code == 200) {
            showShortToast("好友删除成功");
            // Posts a shared event so other subscribers can react to the change in the friend
            // list.
            EventBus.getDefault().post(new ByhCommEvent.AgreeAddFriend());

            Log.i(TAG, "deleteOK: targetId:" + mRongTargetId);

            // Messages are cleared first, then the conversation entry is removed. The removal
            // result is ignored in both callbacks.
            RongIM.getInstance().clearMessages(Conversation.ConversationType.PRIVATE, mRongTargetId);

            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, mRongTargetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            showShortToast("好友删除失败");
        }
    }


    @Override
    public void onError(String msg) {
    }


    /**
     * Stays "-1" until a deletion is confirmed, and each confirm overwrites it.
     */
    private String mRongTargetId = "-1";

    private void initAdapter() {
        // The null guard means the adapter and its listeners are built and attached only once per
        // fragment instance.
        if (mFriendsListAdapter == null) {
            mFriendsListAdapter = new FriendsListAdapter(getContext());
            mFriendsListAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<FriendsEntity>() {

                @Override
                public void onItemClick(View v, int originalPosition, int currentPosition, FriendsEntity entity) {
                    ImStatusDispatch.getInstance(getContext()).dispatchStatus(true, () -> startActivity(new Intent(getContext(), FrameContractsActivity.class).putExtra("MSG_JUMP_TYPE", 5394).putExtra("IM_DOCTOR_ID", entity.getDoctorId())));
                }
            });
            mFriendsListAdapter.setItemContentLongClickListener((view, item) -> {
                        // The dialog is shown before its window is touched, and setContentView
                        // then replaces the whole dialog content. Because it is not cancelable,
                        // only the ok or cancel views close it.
                        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
                        alertDialog.setCancelable(false);
                        alertDialog.show();

                        Window window = alertDialog.getWindow();
                        window.setContentView(R.layout.byhim_dialog_delete_friend_layout);

                        WindowManager.LayoutParams params = window.getAttributes();

                        Display display = getActivity().getWindowManager().getDefaultDisplay();
                        // The dialog takes 25% of the display height and 70% of its width. For
                        // example, a 1920x1080 display gives a height of 480 and a width of 756.
                        params.height = (int) (display.getHeight() * 0.25);
                        params.width = (int) (display.getWidth() * 0.7);
                        alertDialog.getWindow().setAttributes(params);
                        alertDialog.getWindow().setBackgroundDrawableResource(R.drawable.byhim_search_order_bg);

                        window.findViewById(R.id.ok_tv).setOnClickListener(v -> {
                            alertDialog.dismiss();

                            // The id is assigned inside the same callback, just before the
                            // request, so deleteOK later sees the id of this friend.
                            ImStatusDispatch.getInstance(getContext()).dispatchStatus(true, () -> {
                                mRongTargetId = item.getRongCloudId();
                                mFriendsDeletePresent.reDeleteFriends(String.valueOf(mLoginUserId), String.valueOf(item.getDoctorId()), true);
                            });
                        });
                        window.findViewById(R.id.cancel_tv).setOnClickListener(v -> {
                            alertDialog.dismiss();
                        });
                    }
            );
            mFriendsCycleView.setAdapter(mFriendsListAdapter);
        }
    }
}

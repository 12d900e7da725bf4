/*
 * Contacts screen with a toolbar plus-menu, a search bar, and a content frame. The frame shows an
 * indexed friend list, a recommendation fragment, or an error layout for the no-login and
 * network-failure states. init resolves the login id, where -1 means no login, then either shows
 * the no-login layout or asks the presenter for friends. The presenter answers through
 * showFriendsList or onError. The error layout's tag records which state is shown and decides what
 * a tap on it does. @Subscribe handlers reload the list when a friend is added or the list
 * changes, and friend ids are mirrored to local storage and RongUtil.
 */
package com.eltavel.lib.byhim.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.eltavel.lib.byhim.Event;
import com.eltavel.lib.byhim.FrameContrActivity;
import com.eltavel.lib.byhim.ImGroupChatActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.present.FriendsListPresent;
import com.eltavel.lib.byhim.provider.ImStatusDispatch;
import com.eltavel.lib.byhim.utils.RongUtil;
import com.eltavel.lib.byhim.view.IShowFriendsView;
import com.google.gson.Gson;
import com.soldenia.common.base.kt.BaseFragment;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;
import com.soldenia.common.byh.event.VerClickItemDispatch;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.util.StringUtil;
import com.soldenia.doctor.libdata.http.utils.ConstantUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/byhim/FriendsListFragment")
public class FriendsListFragment extends BaseFragment implements IShowFriendsView, IToolView {
    private static final String TAG = "FriendsListFragment";
    /**
     * Sentinel tag values on the error layout: NO_LOGIN_TAG sends a tap to login, NET_ERROR_TAG
     * retries the load.
     */
    private static final int NO_LOGIN_TAG = 20000;
    private static final int NET_ERROR_TAG = 30000;
    private EditText mSearchBarEdtView;
    private FriendsListPresent mFriendsListPresent;
    /**
     * -1 means no logged-in user; every call that loads friends checks for it first.
     */
    private int mLoginUserId;
    private View mFrameContent;
    private View mNetErrLayout;
    private ImageView vImageView;
    private TextView vTextDesc;

    public static FriendsListFragment getInstance() {
        return new FriendsListFragment();
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public void init() {
        // The presenter must exist before any load; the toolbar and search listeners are installed
        // before the content views are looked up.
        mFriendsListPresent = new FriendsListPresent(this);
        initActionBar();
        initSearchEdt();
        mFrameContent = findViewById(rootView, R.id.frame_content);
        mNetErrLayout = findViewById(rootView, R.id.net_err_layout);
        vImageView = findViewById(rootView, R.id.ic_imageview);
        vTextDesc = findViewById(rootView, R.id.net_desc);
        mLoginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId();
        Log.i(TAG, "mLoginUserId==>" + mLoginUserId);
        mNetErrLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is never null here, because the layout becomes visible only through
                // showNetErrLayoutView(true), which stores NET_ERROR_TAG when no tag exists.
                if ((int) (mNetErrLayout.getTag()) == NO_LOGIN_TAG) {
                    ARouter.getInstance().build("/verification/LoginActivity").navigation();
                } else if ((int) (mNetErrLayout.getTag()) == NET_ERROR_TAG) {
                    // The login id is read again, so a retry after logging in elsewhere uses the
                    // new id; if it is still -1, the tap does nothing.
                    mLoginUserId = VertifyDataUtil.getInstance(getContext()).getLoginUserId();
                    if (mLoginUserId != -1) {
                        // An empty name with the search flag false requests the full list.
                        mFriendsListPresent.showFriendsList(mLoginUserId + "", "", false);
                    }
                }
            }
        });
        // With no login, the tag is set before the layout is shown, so showNetErrLayoutView picks
        // the no-login icon and text.
        if (mLoginUserId == -1) {
            mNetErrLayout.setTag(NO_LOGIN_TAG);
            showNetErrLayoutView(true);
        } else {
            mFriendsListPresent.showFriendsList(mLoginUserId + "", "", false);
        }

    }

    /**
     * Toggles between the content frame and the error layout. When shown with a tag, the tag
     * chooses the icon and text; with no tag, it stores NET_ERROR_TAG so a later tap retries.
     */
    private void showNetErrLayoutView(boolean isShow) {
        if (isShow) {
            Object tagObj = mNetErrLayout.getTag();
            if (tagObj != null) {
                if ((int) (tagObj) == NO_LOGIN_TAG) {
                    vImageView.setImageResource(R.drawable.ic_icon_no_login);
                    vTextDesc.setText("未登录");
                } else if ((int) (tagObj) == NET_ERROR_TAG) {
                    vImageView.setImageResource(R.mipmap.ic_net_error);
                    vTextDesc.setText("点击重试");
                }
            } else {
                mNetErrLayout.setTag(NET_ERROR_TAG);
            }
            mFrameContent.setVisibility(View.GONE);
            mNetErrLayout.setVisibility(View.VISIBLE);
        } else {
            mFrameContent.setVisibility(View.VISIBLE);
            mNetErrLayout.setVisibility(View.GONE);
        }
    }

    private void initSearchEdt() {
        mSearchBarEdtView = findViewById(rootView, R.id.search_bar);
        mSearchBarEdtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query; returning false leaves the
                // action unconsumed. The trimmed text, which may be empty, is sent with the search
                // flag true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String friendName = mSearchBarEdtView.getText().toString().trim();//输入的搜索内容
                    if (mLoginUserId != -1) {
                        mFriendsListPresent.showFriendsList(mLoginUserId + "", friendName, true);
                    }
                }
                return false;
            }
        });
    }

    private void initActionBar() {
        // Hides the back arrow and turns the right toolbar view into the plus button that opens
        // the popup menu.
        vToolLeftImage.setVisibility(View.GONE);
        vToolTitleTextView.setText(R.string.byhim_constracts);
        vToolRightView.setVisibility(View.VISIBLE);
        vToolRightView.setImageResource(R.drawable.ic_imcon_jia);
        vToolRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopUpMenu(view);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFriendListEvent(ByhCommEvent.AgreeAddFriend agreeAddFriend) {
        // Reloads with the stored id without reading the login state again.
        if (mLoginUserId == -1) {
            mNetErrLayout.setTag(NO_LOGIN_TAG);
            showNetErrLayoutView(true);
            return;
        }
        mFriendsListPresent.showFriendsList(mLoginUserId + "", "", false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFriendListEvent(ByhCommEvent.UpdateFriendsListEvent updateFriendsListEvent) {
        // Here the id is rebuilt from the stored doctor id string: "123" gives 123, while an empty
        // or non-numeric value leaves -1 and shows the no-login layout.
        String docId = VertifyDataUtil.getInstance(mContext).getDoctorId();
        mLoginUserId = -1;
        if (!TextUtils.isEmpty(docId) && StringUtil.isNumeric(docId)) {
            mLoginUserId = Integer.parseInt(docId);
        }
        if (mLoginUserId == -1) {
            mNetErrLayout.setTag(NO_LOGIN_TAG);
            showNetErrLayoutView(true);
            return;
        }
        mFriendsListPresent.showFriendsList(mLoginUserId + "", "", false);

        // After the reload, the private Rong conversation with the given target is removed, so a
        // removed friend's chat disappears; the result is only logged.
        String targetId = updateFriendsListEvent.getTargetId();
        Log.i(TAG, "refreshFriendListEvent: targetId:" + targetId);
        if (!TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, targetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    Log.i(TAG, "onSuccess: delete friend");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "onError: delete friend:" + errorCode);
                }
            });
        }
    }

    @SuppressLint("RestrictedApi")
    private void showPopUpMenu(View view) {
        PopupMenu popupMenu = new PopupMenu(getContext(), view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each menu action runs only when the dispatcher calls onItemClickOk; otherwise
                // the tap has no effect beyond what the dispatcher itself does.
                ImStatusDispatch.getInstance(getContext()).dispatchStatus(true, new VerClickItemDispatch.OnVerItemClickListener() {
                    @Override
                    public void onItemClickOk() {
                        int itemId = item.getItemId();
                        if (itemId == R.id.im_chat_group) {//创建群聊
                            // The integer extras are passed as-is for the started activity to
                            // read.
                            startActivity(new Intent(getContext(), ImGroupChatActivity.class).putExtra("PAGE_TYPE", 4386));
                        } else if (itemId == R.id.im_add_friends) {//添加好友
                            startActivity(new Intent(getContext(), FrameContrActivity.class).putExtra("MSG_JUMP_TYPE", 5397));
                        } else if (itemId == R.id.im_scan) {//扫一扫
                            ARouter.getInstance().build("/byhim/ScanActivity")
                                    .withInt("key_ScanType", ConstantUtil.SCAN_TYPE_CASE_MANAGER)
                                    .navigation();
                        }
                    }
                });
                // Returning true marks the click as handled whether or not the action runs.
                return true;
            }
        });
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.pop_menu, menu);
        // Reads PopupMenu's private mPopup field to force icons to show, since PopupMenu hides
        // them by default; if the lookup fails, the menu still shows without icons.
        try {
            //反射，显示菜单中的图标
            @SuppressLint("DiscouragedPrivateApi") Field field = popupMenu.getClass().getDeclaredField("mPopup");
            field.setAccessible(true);
            MenuPopupHelper menuHelper = (MenuPopupHelper) field.get(popupMenu);
            menuHelper.setForceShowIcon(true);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        popupMenu.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_friendslist_fragment;
    }

    @Override
    public void showFriendsList(List<FriendsEntity> friendsEntities) {
        // Any result, even an empty one, hides the error layout and shows the content frame.
        showNetErrLayoutView(false);
        if (friendsEntities != null && friendsEntities.size() > 0) {
            mSearchBarEdtView.setVisibility(View.VISIBLE);
            Bundle friendBundle = new Bundle();
            IndexBarFriendsFragment indexBarFriendsFragment = IndexBarFriendsFragment.getInstance();
            //给IndexBarFriendsFragment传入数据源
            friendBundle.putSerializable("FRIENDSLIST_KEY", (Serializable) friendsEntities);
            indexBarFriendsFragment.setArguments(friendBundle);
            loadRootFragment(R.id.frame_content, indexBarFriendsFragment);
            // Ids are saved first and then read back by loadLocalFriendsId, so RongUtil holds the
            // stored list.
            RongUtil.getInstance().saveRongIdToLocal(friendsEntities);
            loadLocalFriendsId();
        } else {
            mSearchBarEdtView.setVisibility(View.VISIBLE);
            // For a null or empty result, the recommendation fragment is shown and stored friend
            // ids are cleared.
            loadRootFragment(R.id.frame_content, IndexBarRecomFragment.getInstance());
            clearFriendIds();

        }
    }

    private void loadLocalFriendsId() {
        String friendIdsJson = SPUtils.getInstance().getString("FRIENDSID_KEY");
        if (!TextUtils.isEmpty(friendIdsJson)) {
            Gson gson = new Gson();
            // With the raw List.class, Gson returns JSON strings as String elements; an empty
            // stored value skips this step.
            List<String> friendIdList = gson.fromJson(friendIdsJson, List.class);
            RongUtil.getInstance().setFriendIds(friendIdList);
        }
    }

    private void clearFriendIds() {
        // The empty string written here is what loadLocalFriendsId treats as nothing to load.
        SPUtils.getInstance().put("FRIENDSID_KEY", "");
        RongUtil.getInstance().setFriendIds(null);
    }

    @Override
    public void startGroupChatPage(String groupId) {

    }

    @Override
    public void jointGroupMembersOk() {
        //刷新IM首页的会话列表
        EventBus.getDefault().post(new Event.ImFlushEvent());
    }

    @Override
    public void onError(String msg) {
        // The tag is set before the layout is shown, so the icon and text match the retry that a
        // tap runs.
        mNetErrLayout.setTag(NET_ERROR_TAG);
        showNetErrLayoutView(true);
    }


    @NotNull
    @Override
    public View getVToolView() {
        // Looked up from rootView on each call; nothing is cached.
        return rootView.findViewById(R.id.vToolBar);
    }

    @Override
    public void finishCurrentView() {

    }
}

/*
 * Hosts one of several list or form screens in a titled frame. The integer MSG_JUMP_TYPE extra is
 * read in start(), which sets the toolbar title and loads the matching fragment into
 * frame_content. The activity also listens for AgreeOkEvent. Once one arrives, leaving the page
 * through the back button or finishCurrentView posts AgreeAddFriend, and the flag is never cleared
 * afterwards.
 */
package com.eltavel.lib.byhim;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltavel.lib.byhim.fragment.AddFriendFragment;
import com.eltavel.lib.byhim.fragment.FriendsApplyFragment;
import com.eltavel.lib.byhim.fragment.GroupListFragment;
import com.eltavel.lib.byhim.fragment.MayKnowPersonFragment;
import com.eltavel.lib.byhim.fragment.MsgNoticeFragment;
import com.eltavel.lib.byhim.fragment.ShenqMsgListFragment;
import com.soldenia.common.base.kt.BaseActivity;
import com.soldenia.common.base.kt.IToolView;
import com.soldenia.common.byh.event.ByhCommEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

@Route(path = "/framecontry/FrameContrActivity")
public class FrameContrActivity extends BaseActivity implements IToolView {

    @Override
    public void start() {
        // A missing extra yields -1, which matches no case, so no fragment is loaded and no title
        // is set.
        int jumpType = getIntent().getIntExtra("MSG_JUMP_TYPE", -1);
        switch (jumpType) {
            case 5397:
                vToolTitleTextView.setText(R.string.im_add_friend);
                loadRootFragment(R.id.frame_content, AddFriendFragment.getInstance());
                break;
            case 5395:
                vToolTitleTextView.setText(R.string.im_friends_shenq);
                loadRootFragment(R.id.frame_content, FriendsApplyFragment.getInstance());
                break;
            case 86401:
                vToolTitleTextView.setText(R.string.im_mayknow_person);
                loadRootFragment(R.id.frame_content, MayKnowPersonFragment.getInstance());
                break;
            case 5377:
                vToolTitleTextView.setText(R.string.im_list_xinshenqing);
                loadRootFragment(R.id.frame_content, new ShenqMsgListFragment());
                break;
            case 5379:
                vToolTitleTextView.setText(R.string.im_news_notice);
                // This case and the next both use MsgNoticeFragment; only the string key passed to
                // getInstance differs, and the next one sets its title from a hard-coded string
                // instead of a resource.
                loadRootFragment(R.id.frame_content, MsgNoticeFragment.getInstance("ALL_MSG_D"));
                break;
            case 5376:
                vToolTitleTextView.setText("服务包");
                loadRootFragment(R.id.frame_content, MsgNoticeFragment.getInstance("servicePkg"));
                break;
            case 5396:
                vToolTitleTextView.setText(R.string.im_qunl);
                // imgPath is forwarded unchanged into the fragment's arguments; it is null when
                // the caller did not supply it.
                String imgPath = getIntent().getStringExtra("imgPath");
                GroupListFragment groupListFragment = GroupListFragment.getInstance();
                Bundle bundle = new Bundle();
                bundle.putString("imgPath", imgPath);
                groupListFragment.setArguments(bundle);
                loadRootFragment(R.id.frame_content, groupListFragment);
                break;
        }

    }

    @Override
    public int getContentLayoutId() {
        return R.layout.title_frame_layout;
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();

        // This runs after super and on every back press while the flag is set, because nothing
        // resets it.
        if (imAgreeOk) {
            EventBus.getDefault().post(new ByhCommEvent.AgreeAddFriend());
        }
    }

    @NotNull
    @Override
    public View getVToolView() {
        // The return value is declared non-null, so the layout in rootView must contain vToolBar.
        return rootView.findViewById(R.id.vToolBar);
    }


    /**
     * Only argreeFriendEvent sets this, and only the two exit paths read it; it starts false, so
     * exits with no agreement post nothing.
     */
    private boolean imAgreeOk = false;

    //接收加好友面板消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void argreeFriendEvent(ByhCommEvent.AgreeOkEvent event) {
        imAgreeOk = true;
    }

    @Override
    public void finishCurrentView() {
        // Sends the same notification as the back path, posted before finish() is called.
        if (imAgreeOk) {
            EventBus.getDefault().post(new ByhCommEvent.AgreeAddFriend());
        }
        finish();
    }
}

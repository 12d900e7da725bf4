/*
 * Group chat screen that only supplies its layout, im_groupchat_fragment; init does no setup of
 * its own.
 */
package com.eltavel.lib.byhim.fragment;

import com.eltavel.lib.byhim.R;
import com.soldenia.common.base.kt.BaseFragment;

/**
 * 群聊界面
 */
public class ImGroupChatFragment extends BaseFragment {

    public static ImGroupChatFragment getInstance() {
        return new ImGroupChatFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_groupchat_fragment;
    }

    @Override
    public void init() {

    }
}

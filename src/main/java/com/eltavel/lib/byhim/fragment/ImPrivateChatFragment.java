/*
 * Private chat screen, created through getInstance, that only supplies its layout,
 * im_privatechat_fragment; init runs no setup of its own.
 */
package com.eltavel.lib.byhim.fragment;

import com.eltavel.lib.byhim.R;
import com.soldenia.common.base.kt.BaseFragment;

/**
 * 私聊 fragment
 */
public class ImPrivateChatFragment extends BaseFragment {


    public static ImPrivateChatFragment getInstance() {
        return new ImPrivateChatFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.im_privatechat_fragment;
    }

    @Override
    public void init() {
    }
}

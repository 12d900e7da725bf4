/*
 * Activity that inflates frame_layout and leaves start empty, with no behaviour of its own.
 */
package com.eltavel.lib.byhim;

import com.soldenia.common.base.kt.BaseActivity;

public class MsgSearchActivity extends BaseActivity {


    @Override
    public void start() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.frame_layout;
    }
}

package com.soldenia.common.byh.event;

import android.view.View;

import com.soldenia.common.byh.util.VertifyDataUtil;

/**
 * Click listener behind the account status gate: onClickOk runs only for a verified account.
 */
public abstract class VertifyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if (ClickItemStatusManager.pass(VertifyDataUtil.getInstance(v.getContext()).getAcountStatus())) {
            onClickOk(v);
        }
    }

    protected abstract void onClickOk(View v);
}

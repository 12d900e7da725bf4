/*
 * Gates chat item clicks on the account's verification status. registerDispatch must run first: it
 * stores the context and wires a ClickDispatchStatus to a ClickItemStatusManager built on this
 * dispatcher. dispatchStatus lets a click through at once when no check is needed; otherwise it
 * hands the stored account status to that status object.
 */
package com.eltavel.lib.byhim.provider;

import android.content.Context;
import android.util.Log;

import com.soldenia.common.byh.event.ClickDispatchStatus;
import com.soldenia.common.byh.event.ClickItemStatusManager;
import com.soldenia.common.byh.event.DispatchVerStatus;
import com.soldenia.common.byh.event.VerClickItemDispatch;
import com.soldenia.common.byh.util.VertifyDataUtil;

public class ImMsgClickDispatch extends VerClickItemDispatch {
    private static final String TAG = "ImMsgClickDispatch";
    DispatchVerStatus mDispatchVerStatus;

    private Context mContext;

    @Override
    public void registerDispatch(Context context) {
        mContext = context;
        mDispatchVerStatus = new ClickDispatchStatus();
        mDispatchVerStatus.registerStatus(new ClickItemStatusManager(this));

    }

    @Override
    public void dispatchStatus(boolean isVerFinish, OnVerItemClickListener onVerItemClickListener) {
        // The parent's handling runs first, in both branches.
        super.dispatchStatus(isVerFinish, onVerItemClickListener);
        if (isVerFinish){
            int status = VertifyDataUtil.getInstance(mContext).getAcountStatus();
            Log.i(TAG, "=="+ "status==>" + status);
            mDispatchVerStatus.dispatchStatus(status);
        }else {
            //如果没有审核点击直接放行
            onVerItemClickListener.onItemClickOk();
        }

    }


}

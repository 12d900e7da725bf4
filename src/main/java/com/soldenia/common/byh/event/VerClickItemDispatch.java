package com.soldenia.common.byh.event;

import android.content.Context;

/**
 * Gate for clicks that need a verified account; keeps the pending listener for the status handler.
 */
public abstract class VerClickItemDispatch {
    OnVerItemClickListener mListener;

    public abstract void registerDispatch(Context context);

    public void dispatchStatus(boolean needVerify, OnVerItemClickListener listener) {
        mListener = listener;
    }

    public interface OnVerItemClickListener {
        void onItemClickOk();
    }
}

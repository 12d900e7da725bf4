package com.soldenia.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;

/**
 * Dialog along the bottom of the screen, full width: shows getLayoutId() as mRootView, then initView().
 */
public abstract class BottomDialog extends Dialog {
    protected View mRootView;

    public BottomDialog(@NonNull Context context) {
        super(context);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRootView = LayoutInflater.from(getContext()).inflate(getLayoutId(), null);
        setContentView(mRootView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        initView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(View root, int id) {
        return (T) root.findViewById(id);
    }
}

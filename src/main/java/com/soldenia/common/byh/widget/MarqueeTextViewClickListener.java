package com.soldenia.common.byh.widget;

import android.view.View;

/**
 * MarqueeTextView 每建一条文字 view 回调一次，调用方在上面装点击
 */
public interface MarqueeTextViewClickListener {
    void onClick(View itemView);
}

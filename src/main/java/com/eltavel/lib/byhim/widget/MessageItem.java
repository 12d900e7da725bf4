package com.eltavel.lib.byhim.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltavel.lib.byhim.R;

/**
 * Header row of the message list: icon (android:src) and title (android:text) from the layout,
 * the latest content and a red dot with the unread count.
 */
public class MessageItem extends LinearLayout {
    // Must stay in ascending id order for obtainStyledAttributes
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private final TextView mContent;
    private final TextView mPoint;

    public MessageItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.byhim_message_item, this);
        mContent = findViewById(R.id.msg_item_content);
        mPoint = findViewById(R.id.msg_item_point);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ((ImageView) findViewById(R.id.msg_item_icon)).setImageDrawable(a.getDrawable(0));
        ((TextView) findViewById(R.id.msg_item_title)).setText(a.getText(1));
        a.recycle();
    }

    public void setContent(String content) {
        mContent.setText(content);
    }

    public void setPointValue(String value) {
        mPoint.setText(value);
    }

    public void setPointVisible(int visibility) {
        mPoint.setVisibility(visibility);
    }
}

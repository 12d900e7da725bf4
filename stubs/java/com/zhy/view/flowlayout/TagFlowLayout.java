// Stand-in for hongyangAndroid FlowLayout's TagFlowLayout: shows its adapter's tag views in rows.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T> void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        if (adapter.mTagDatas == null) return;
        for (int i = 0; i < adapter.mTagDatas.size(); i++) {
            addView(adapter.getView(this, i, adapter.mTagDatas.get(i)));
        }
    }
}

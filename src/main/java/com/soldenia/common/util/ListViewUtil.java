package com.soldenia.common.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtil {

    /** Sets the list's height to rowCount rows (each as high as the first row) plus dividers. */
    public static void setListViewHeightBasedOnChildren(ListView listView, int rowCount) {
        if (listView == null) return;
        ListAdapter adapter = listView.getAdapter();
        int rowHeight = 0;
        if (adapter != null && adapter.getCount() > 0) {
            View item = adapter.getView(0, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            rowHeight = item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) return;
        params.height = rowHeight * rowCount + listView.getDividerHeight() * Math.max(0, rowCount - 1);
        listView.setLayoutParams(params);
    }
}

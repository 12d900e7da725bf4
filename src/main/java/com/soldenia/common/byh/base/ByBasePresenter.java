package com.soldenia.common.byh.base;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

import java.util.List;

/**
 * 分页列表的 presenter：页码从 1 开始
 */
public abstract class ByBasePresenter {
    private static final int PAGE_SIZE = 10;
    protected Context mContext = Utils.getApp();
    private int mPageIndex = 1;

    /** 刷新取第 1 页，加载更多取下一页 */
    protected int getPageIndex(boolean isGetMore) {
        return isGetMore ? mPageIndex + 1 : 1;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    protected <T> void fullData(IByBaseListView<T> view, List<T> data, boolean isGetMore) {
        boolean empty = data == null || data.isEmpty();
        if (!isGetMore) {
            mPageIndex = 1;
        } else if (!empty) {
            mPageIndex++;
        }
        view.showListData(data, isGetMore, !empty && data.size() >= PAGE_SIZE);
    }
}

package com.soldenia.common.byh.base;

import android.content.Context;

import java.util.List;

/**
 * 分页列表的 view：ByBasePresenter.fullData 把一页数据交给它
 */
public interface IByBaseListView<T> {
    Context injectContext();

    void error(String msg);

    /**
     * @param isGetMore 加载更多（追加）还是刷新（替换）
     * @param hasMore   还有下一页
     */
    void showListData(List<T> data, boolean isGetMore, boolean hasMore);
}

package com.soldenia.common.byh.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltavel.lib.byhim.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soldenia.common.base.kt.BaseFragment;

import java.util.List;

/**
 * 下拉刷新、上拉加载更多的列表页；布局里要有 refresh_loading（SmartRefreshLayout）和 recycler_list
 */
public abstract class ByBaseStateFlushMoreFragment<T> extends BaseFragment implements IByBaseListView<T> {
    protected SmartRefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;

    protected abstract void flushOrLoad(boolean isGetMore);

    protected abstract BaseQuickAdapter<T, ? extends BaseViewHolder> getBaseQuickAdapter();

    @Override
    public void init() {
        mRefreshLayout = findViewById(rootView, R.id.refresh_loading);
        mRecyclerView = findViewById(rootView, R.id.recycler_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRefreshLayout.setOnRefreshListener(refreshLayout -> flushOrLoad(false));
        mRefreshLayout.setOnLoadmoreListener(refreshLayout -> flushOrLoad(true));
        mRefreshLayout.setEnableLoadmore(false);
    }

    /** BaseFragment 在这里调 init()；子类 init 在 super.init() 之后才建好 adapter 和 presenter，所以之后才接上并加载第一页 */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView.setAdapter(getBaseQuickAdapter());
        flushOrLoad(false);
    }

    @Override
    public void showListData(List<T> data, boolean isGetMore, boolean hasMore) {
        stopLoading();
        List<T> items = getBaseQuickAdapter().getData();
        if (!isGetMore) items.clear();
        if (data != null) items.addAll(data);
        getBaseQuickAdapter().notifyDataSetChanged();
        mRefreshLayout.setEnableLoadmore(hasMore);
    }

    @Override
    public void error(String msg) {
        stopLoading();
        super.error(msg);
    }

    private void stopLoading() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadmore();
    }
}

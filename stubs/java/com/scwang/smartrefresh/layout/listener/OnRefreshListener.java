// Stand-in for SmartRefreshLayout 1.0.x OnRefreshListener: called when the user pulls down at the top.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}

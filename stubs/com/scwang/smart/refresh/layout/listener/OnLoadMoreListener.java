package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

/*
 * Stand-in for SmartRefreshLayout's kernel (Maven Central serves it only for the old support
 * library): told when the list is scrolled to its end to load more.
 */
public interface OnLoadMoreListener {
    void onLoadMore(RefreshLayout refreshLayout);
}

/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.api.RefreshLayout): the
 * layout as its listeners see it. Written from this app's callers.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout setNoMoreData(boolean noMoreData);
}

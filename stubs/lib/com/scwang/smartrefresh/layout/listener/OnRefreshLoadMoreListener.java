/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener):
 * refresh plus load-more. Written from this app's callers.
 */
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}

/*
 * Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout.SmartRefreshLayout): pull to
 * refresh on the support SwipeRefreshLayout, and load-more when its content (a RecyclerView, a
 * NestedScrollView, or the first RecyclerView inside the content) is scrolled to its end, when the
 * user drags up on content that cannot scroll further down, or on autoLoadMore(). Holds one
 * content child. Written from this app's callers.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private boolean loading;
    /** The current refresh has reached the listener. */
    private boolean refreshNotified;
    private boolean noMoreData;
    private boolean contentHooked;
    /** The NestedScrollView or RecyclerView whose end asks for more. */
    private View scrollTarget;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A pull by the user reaches the app's listener.
        super.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshOnce();
            }
        });
    }

    // SwipeRefreshLayout reports a pull only when its spinner's view animation ends, which a host
    // that draws nothing never runs; so the end of the drag reports it as well, once.
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (isRefreshing()) {
            refreshOnce();
        }
        return handled;
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        if (isRefreshing()) {
            refreshOnce();
        }
    }

    // An upward drag that ends on content already at its end, as when the first page does not fill
    // the view, asks for more too.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && scrollTarget != null
                && downY - ev.getY() > ViewConfiguration.get(getContext()).getScaledTouchSlop()
                && !scrollTarget.canScrollVertically(1)) {
            notifyLoadMore();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void refreshOnce() {
        if (!refreshNotified) {
            refreshNotified = true;
            notifyRefresh();
        }
    }

    public void setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
    }

    /** Shows the spinner and refreshes, once the current message is done. */
    @Override
    public boolean autoRefresh() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                refreshNotified = true;
                notifyRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyLoadMore();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshNotified = false;
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    /** While true, the end of the list asks for no more pages. */
    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void notifyLoadMore() {
        if (loading || noMoreData || isRefreshing() || !(refreshListener instanceof OnRefreshLoadMoreListener)) {
            return;
        }
        loading = true;
        ((OnRefreshLoadMoreListener) refreshListener).onLoadMore(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (contentHooked) {
            return;
        }
        contentHooked = true;
        View content = null;
        for (int i = 0; i < getChildCount() && content == null; i++) {
            // SwipeRefreshLayout keeps its spinner as an ImageView child.
            if (!(getChildAt(i) instanceof ImageView)) {
                content = getChildAt(i);
            }
        }
        if (content instanceof NestedScrollView) {
            scrollTarget = content;
            ((NestedScrollView) content).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int x, int y, int oldX, int oldY) {
                    if (y > oldY && !v.canScrollVertically(1)) {
                        notifyLoadMore();
                    }
                }
            });
            return;
        }
        RecyclerView list = findList(content);
        if (list != null) {
            scrollTarget = list;
            list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        notifyLoadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

/*
 * Binds the four views of ListPracticeActivity and routes clicks on the back image to the
 * activity's onClick. unbind clears those fields and the listener, and it throws if called twice.
 */
package com.brilafen.teacher.practice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListPracticeActivity_ViewBinding implements Unbinder {
  private ListPracticeActivity target;

  private View viewIvBack;

  @UiThread
  public ListPracticeActivity_ViewBinding(ListPracticeActivity target) {
    // Uses the window's decor view as the root, so the content layout must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListPracticeActivity_ViewBinding(final ListPracticeActivity target, View source) {
    this.target = target;

    target.rvPractice = Utils.findRequiredViewAsType(source, R.id.rv_practice_list, "field 'rvPractice'", RecyclerView.class);
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    // Found once as a plain view, then cast for ivBack and kept raw in viewIvBack so unbind can
    // detach its listener.
    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debounced listener collapses rapid taps and passes the tapped view to onClick, which
    // checks its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListPracticeActivity target = this.target;
    // Nulling target before clearing fields turns a repeated unbind into this exception rather
    // than silent work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPractice = null;
    target.tvChooseTime = null;
    target.ivBack = null;
    target.refreshLayout = null;

    // The listener captures the activity, so removing it drops that reference.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

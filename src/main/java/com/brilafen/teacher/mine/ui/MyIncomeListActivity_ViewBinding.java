/*
 * Binds MyIncomeListActivity's views. The constructor looks up each required view in the source,
 * which by default is the window's decor view, and stores it in the activity's fields. It also
 * wires the back button to target.onClick through a debouncing listener. unbind clears those
 * fields and the listener, and throws if it is called a second time.
 */
package com.brilafen.teacher.mine.ui;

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

public class MyIncomeListActivity_ViewBinding implements Unbinder {
  private MyIncomeListActivity target;

  /**
   * Keeps a reference to the back button so unbind can remove its click listener.
   */
  private View view2131296566;

  @UiThread
  public MyIncomeListActivity_ViewBinding(MyIncomeListActivity target) {
    // Looks views up from the decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeListActivity_ViewBinding(final MyIncomeListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296566 = view;
    // DebouncingOnClickListener forwards clicks to doClick, which calls the activity's onClick
    // with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above, before it touches the
    // fields.
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.refreshLayout = null;

    view2131296566.setOnClickListener(null);
    view2131296566 = null;
  }
}

/*
 * Connects a TeachPlanActivity to the views in its layout. The constructor looks up ten required
 * views by id and stores them in the activity's fields, then attaches a click handler on the back
 * view that calls onViewClicked. unbind reverses this by nulling those fields and removing the
 * listener, and it may run only once per instance.
 */
package com.brilafen.teacher.goclass.ui;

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

public class TeachPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind, so a null value is how unbind
   * detects a second call.
   */
  private TeachPlanActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View viewIvBack;

  @UiThread
  public TeachPlanActivity_ViewBinding(TeachPlanActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeachPlanActivity_ViewBinding(final TeachPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife's Utils throws if the id is missing or the view is not
    // of the given class, and the quoted field name appears in that error.
    target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    target.tpTvTeachtitle = Utils.findRequiredViewAsType(source, R.id.tp_tv_teachtitle, "field 'tpTvTeachtitle'", TextView.class);
    target.tpTvTeachContent = Utils.findRequiredViewAsType(source, R.id.tp_tv_teachContent, "field 'tpTvTeachContent'", TextView.class);
    target.tpTvTeachTime = Utils.findRequiredViewAsType(source, R.id.tp_tv_teachTime, "field 'tpTvTeachTime'", TextView.class);
    target.tpTvName1 = Utils.findRequiredViewAsType(source, R.id.tp_tv_name1, "field 'tpTvName1'", TextView.class);
    target.tpTvName2 = Utils.findRequiredViewAsType(source, R.id.tp_tv_name2, "field 'tpTvName2'", TextView.class);
    target.tpTvName3 = Utils.findRequiredViewAsType(source, R.id.tp_tv_name3, "field 'tpTvName3'", TextView.class);
    target.tpTvName4 = Utils.findRequiredViewAsType(source, R.id.tp_tv_name4, "field 'tpTvName4'", TextView.class);
    target.tpRvList = Utils.findRequiredViewAsType(source, R.id.tp_rv_list, "field 'tpRvList'", RecyclerView.class);
    target.tpIvBanner = Utils.findRequiredViewAsType(source, R.id.tp_iv_banner, "field 'tpIvBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous one, so a quick double tap on back runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeachPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChooseTime = null;
    target.tpTvTeachtitle = null;
    target.tpTvTeachContent = null;
    target.tpTvTeachTime = null;
    target.tpTvName1 = null;
    target.tpTvName2 = null;
    target.tpTvName3 = null;
    target.tpTvName4 = null;
    target.tpRvList = null;
    target.tpIvBanner = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}

/*
 * Butter Knife binding for PracticeTableActivity. It looks up the title texts, back bar, tab
 * layout and pager in a source view and routes back bar clicks to the activity's onClick. unbind
 * nulls those fields and detaches the listener, and a second unbind throws.
 */
package com.brilafen.teacher.practice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.brilafen.teacher.view.tablayout.TabLayout;

public class PracticeTableActivity_ViewBinding implements Unbinder {
  private PracticeTableActivity target;

  /**
   * view2131296386 keeps the back bar view so that unbind can clear its click listener.
   */
  private View view2131296386;

  @UiThread
  public PracticeTableActivity_ViewBinding(PracticeTableActivity target) {
    // Looks ids up under the window's decor view, which needs the content layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeTableActivity_ViewBinding(final PracticeTableActivity target, View source) {
    this.target = target;

    View view;
    target.common_titletx = Utils.findRequiredViewAsType(source, R.id.common_titletx, "field 'common_titletx'", TextView.class);
    target.common_projecttitle = Utils.findRequiredViewAsType(source, R.id.common_projecttitle, "field 'common_projecttitle'", TextView.class);
    // A single lookup both fills commonback_ll and becomes the click source, so the error text
    // names the field and the method.
    view = Utils.findRequiredView(source, R.id.commonback_ll, "field 'commonback_ll' and method 'onClick'");
    target.commonback_ll = Utils.castView(view, R.id.commonback_ll, "field 'commonback_ll'", LinearLayout.class);
    view2131296386 = view;
    // The debouncing listener ignores a repeat click that lands before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeTableActivity target = this.target;
    // Clearing target first makes any later unbind call fail instead of touching null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_titletx = null;
    target.common_projecttitle = null;
    target.commonback_ll = null;
    target.tabLayout = null;
    target.viewpager = null;

    // Detaching the listener removes the view's path back to the activity through the anonymous
    // class.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}

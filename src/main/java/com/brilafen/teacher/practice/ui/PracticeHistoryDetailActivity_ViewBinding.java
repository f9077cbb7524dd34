/*
 * Butter Knife binding that fills the annotated view fields of PracticeHistoryDetailActivity and
 * later clears them. The constructor looks each id up in a source view and wires the back bar's
 * clicks to the activity's onClick. unbind nulls every field and detaches that listener. Each
 * instance can be unbound once.
 */
package com.brilafen.teacher.practice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.brilafen.teacher.view.CommonListView;

public class PracticeHistoryDetailActivity_ViewBinding implements Unbinder {
  private PracticeHistoryDetailActivity target;

  /**
   * view2131296386 keeps the back bar view so that unbind can remove the click listener installed
   * on it.
   */
  private View view2131296386;

  @UiThread
  public PracticeHistoryDetailActivity_ViewBinding(PracticeHistoryDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeHistoryDetailActivity_ViewBinding(final PracticeHistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // field name is only used in that error message.
    target.common_titletx = Utils.findRequiredViewAsType(source, R.id.common_titletx, "field 'common_titletx'", TextView.class);
    target.common_projecttitle = Utils.findRequiredViewAsType(source, R.id.common_projecttitle, "field 'common_projecttitle'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.commonback_ll, "field 'commonback_ll' and method 'onClick'");
    target.commonback_ll = Utils.castView(view, R.id.commonback_ll, "field 'commonback_ll'", LinearLayout.class);
    view2131296386 = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so finish is not triggered twice in a burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", CommonListView.class);
    target.tecHeadeiv = Utils.findRequiredViewAsType(source, R.id.tec_headeiv, "field 'tecHeadeiv'", ImageView.class);
    target.tecNametv = Utils.findRequiredViewAsType(source, R.id.tec_nametv, "field 'tecNametv'", TextView.class);
    target.tchUniversity = Utils.findRequiredViewAsType(source, R.id.tch_university, "field 'tchUniversity'", TextView.class);
    target.tchComment = Utils.findRequiredViewAsType(source, R.id.tch_comment, "field 'tchComment'", TextView.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeHistoryDetailActivity target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_titletx = null;
    target.common_projecttitle = null;
    target.commonback_ll = null;
    target.recyclerView = null;
    target.tecHeadeiv = null;
    target.tecNametv = null;
    target.tchUniversity = null;
    target.tchComment = null;
    target.content_layout = null;

    // Removing the listener drops the anonymous class's reference to the activity held by the
    // view.
    view2131296386.setOnClickListener(null);
    view2131296386 = null;
  }
}

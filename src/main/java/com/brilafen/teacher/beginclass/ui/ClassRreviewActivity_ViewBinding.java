/*
 * Binds the activity's layout views to its fields by resource id, wires the back button's click to
 * the activity's onClick, and undoes both in unbind. The single-argument constructor uses the
 * window's decor view as the search root. The two-argument constructor does the lookups, so it
 * must run after the layout has been set, or the required-view lookups fail. unbind clears every
 * bound field and the stored back-button listener, and it may run only once.
 */
package com.brilafen.teacher.beginclass.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class ClassRreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which uses null here to detect a second call.
   */
  private ClassRreviewActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View ivBackView;

  @UiThread
  public ClassRreviewActivity_ViewBinding(ClassRreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassRreviewActivity_ViewBinding(final ClassRreviewActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws when the id is absent or the view has another type,
    // naming the field in the message, so a layout change breaks binding at start rather than
    // later.
    target.ngv_week = Utils.findRequiredViewAsType(source, R.id.ngv_week, "field 'ngv_week'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvTitle'", TextView.class);
    View view;
    // The back button is looked up once, stored in the field, and given a debouncing listener that
    // forwards the clicked view to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    target.classTitleTv = Utils.findRequiredViewAsType(source, R.id.class_title_tv, "field 'classTitleTv'", TextView.class);
    target.dancerAgetv = Utils.findRequiredViewAsType(source, R.id.dancer_agetv, "field 'dancerAgetv'", TextView.class);
    target.classtimeLongtv = Utils.findRequiredViewAsType(source, R.id.classtime_longtv, "field 'classtimeLongtv'", TextView.class);
    target.teacherAvatarIv = Utils.findRequiredViewAsType(source, R.id.teacher_avatar_iv, "field 'teacherAvatarIv'", ImageView.class);
    target.teacherNameTv = Utils.findRequiredViewAsType(source, R.id.teacher_name_tv, "field 'teacherNameTv'", TextView.class);
    target.graduatefromTv = Utils.findRequiredViewAsType(source, R.id.graduatefrom_tv, "field 'graduatefromTv'", TextView.class);
    target.withtimesTv = Utils.findRequiredViewAsType(source, R.id.withtimes_tv, "field 'withtimesTv'", TextView.class);
    target.rtbStar = Utils.findRequiredViewAsType(source, R.id.rtb_star, "field 'rtbStar'", RatingBar.class);
    target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tv_time_period, "field 'tvTimePeriod'", TextView.class);
    target.teacherIntroduct = Utils.findRequiredViewAsType(source, R.id.teacher_introduct, "field 'teacherIntroduct'", TextView.class);
    target.teacherClasstarget = Utils.findRequiredViewAsType(source, R.id.teacher_classtarget, "field 'teacherClasstarget'", TextView.class);
    target.teacherClassoutline = Utils.findRequiredViewAsType(source, R.id.teacher_classoutline, "field 'teacherClassoutline'", TextView.class);
    target.teacherOverclass = Utils.findRequiredViewAsType(source, R.id.teacher_overclass, "field 'teacherOverclass'", TextView.class);
    target.power_content = Utils.findRequiredViewAsType(source, R.id.power_content, "field 'power_content'", TextView.class);
    target.level_content = Utils.findRequiredViewAsType(source, R.id.level_content, "field 'level_content'", TextView.class);
    // bottom_view is bound as a plain View, so no type check is made on it.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.resultlayoput_ll = Utils.findRequiredViewAsType(source, R.id.resultlayoput_ll, "field 'resultlayoput_ll'", LinearLayout.class);
    target.iv_course_title_bg = Utils.findRequiredViewAsType(source, R.id.iv_course_title_bg, "field 'iv_course_title_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRreviewActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ngv_week = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.btn_next = null;
    target.classTitleTv = null;
    target.dancerAgetv = null;
    target.classtimeLongtv = null;
    target.teacherAvatarIv = null;
    target.teacherNameTv = null;
    target.graduatefromTv = null;
    target.withtimesTv = null;
    target.rtbStar = null;
    target.tvTimePeriod = null;
    target.teacherIntroduct = null;
    target.teacherClasstarget = null;
    target.teacherClassoutline = null;
    target.teacherOverclass = null;
    target.power_content = null;
    target.level_content = null;
    target.bottom_view = null;
    target.resultlayoput_ll = null;
    target.iv_course_title_bg = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}

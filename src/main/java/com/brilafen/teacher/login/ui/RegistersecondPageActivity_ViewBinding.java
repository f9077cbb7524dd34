/*
 * Connects a RegistersecondPageActivity to its layout. The constructor looks up each view by id in
 * the source view, stores it in the activity's fields, and routes clicks on three of those views
 * to the activity's single onClick method. unbind undoes this by clearing the fields and detaching
 * the listeners, so the activity's views can be released. It must come after the constructor and
 * may run only once.
 */
package com.brilafen.teacher.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.brilafen.teacher.view.CommonListView;
import com.brilafen.teacher.view.GridViewForScrollView;
import com.brilafen.teacher.view.LinesEditView;

public class RegistersecondPageActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private RegistersecondPageActivity target;

  /**
   * The click-wired views are kept only so that unbind can remove their listeners.
   */
  private View btnNextClickView;

  private View commonbackLlClickView;

  private View addInputtvClickView;

  @UiThread
  public RegistersecondPageActivity_ViewBinding(RegistersecondPageActivity target) {
    // Uses the window's decor view as the search root, so every id must be found in the activity's
    // own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegistersecondPageActivity_ViewBinding(final RegistersecondPageActivity target,
      View source) {
    this.target = target;

    View view;
    // This is a required lookup: if the id is absent or the view has another type, the library
    // throws at bind time rather than leaving a null field.
    target.common_titletx = Utils.findRequiredViewAsType(source, R.id.common_titletx, "field 'common_titletx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextClickView = view;
    // The debouncing listener drops a repeat click that comes before the main loop has run again,
    // so a fast double tap on the next button yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three clickable views call the same onClick, which must tell them apart by the view
        // passed in.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.commonback_ll, "field 'commonback_ll' and method 'onClick'");
    target.commonback_ll = Utils.castView(view, R.id.commonback_ll, "field 'commonback_ll'", LinearLayout.class);
    commonbackLlClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.edit_worked = Utils.findRequiredViewAsType(source, R.id.edit_worked, "field 'edit_worked'", LinesEditView.class);
    target.edit_reward = Utils.findRequiredViewAsType(source, R.id.edit_reward, "field 'edit_reward'", LinesEditView.class);
    target.edit_itroduce = Utils.findRequiredViewAsType(source, R.id.edit_itroduce, "field 'edit_itroduce'", LinesEditView.class);
    target.upload_grid = Utils.findRequiredViewAsType(source, R.id.upload_grid, "field 'upload_grid'", GridViewForScrollView.class);
    target.gv_addfile = Utils.findRequiredViewAsType(source, R.id.gv_addfile, "field 'gv_addfile'", GridViewForScrollView.class);
    target.comment_list = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'comment_list'", CommonListView.class);
    view = Utils.findRequiredView(source, R.id.add_inputtv, "field 'add_inputtv' and method 'onClick'");
    target.add_inputtv = Utils.castView(view, R.id.add_inputtv, "field 'add_inputtv'", TextView.class);
    addInputtvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegistersecondPageActivity target = this.target;
    // A second unbind fails here instead of dereferencing the click views below, which were
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_titletx = null;
    target.btn_next = null;
    target.commonback_ll = null;
    target.edit_worked = null;
    target.edit_reward = null;
    target.edit_itroduce = null;
    target.upload_grid = null;
    target.gv_addfile = null;
    target.comment_list = null;
    target.add_inputtv = null;

    // Listeners are removed so the views no longer hold the anonymous listeners, which capture the
    // activity.
    btnNextClickView.setOnClickListener(null);
    btnNextClickView = null;
    commonbackLlClickView.setOnClickListener(null);
    commonbackLlClickView = null;
    addInputtvClickView.setOnClickListener(null);
    addInputtvClickView = null;
  }
}

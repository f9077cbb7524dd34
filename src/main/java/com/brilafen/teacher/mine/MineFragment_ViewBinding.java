/*
 * Connects MineFragment to its inflated view. The constructor looks up each bound view by id and
 * stores it in the matching fragment field, and for seven views it attaches debounced click
 * listeners that forward to target.onClick. unbind reverses this once, clearing the fields and
 * detaching the listeners. The constructor must run before the fragment reads any bound field, and
 * unbind may run only once per instance.
 */
package com.brilafen.teacher.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private MineFragment target;

  /**
   * Kept only so that unbind can remove the click listeners. view2131296614 holds the
   * mine_screen_rl view, which has no field in the fragment.
   */
  private View view2131296461;
  private View view2131296612;
  private View view2131296615;
  private View view2131296611;
  private View view2131296613;
  private View view2131296610;
  private View view2131296614;

  @UiThread public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    target.countname_tv = Utils.findRequiredViewAsType(source, R.id.countname_tv, "field 'countname_tv'", TextView.class);
    target.countshowtime_tv = Utils.findRequiredViewAsType(source, R.id.countshowtime_tv, "field 'countshowtime_tv'", TextView.class);
    target.showclass_time = Utils.findRequiredViewAsType(source, R.id.showclass_time, "field 'showclass_time'", TextView.class);
    // findRequiredView throws when the id is missing from source and puts the description string
    // in the message; castView then checks that the view has the field's type.
    view = Utils.findRequiredView(source, R.id.exsitlogin_tv, "field 'exsitlogin_tv' and method 'onClick'");
    target.exsitlogin_tv = Utils.castView(view, R.id.exsitlogin_tv, "field 'exsitlogin_tv'", Button.class);
    view2131296461 = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.headimage_iv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimage_iv'", ImageView.class);
    // experience_line and mineViewIncome are bound as plain View, so no type check is made for
    // them.
    target.experience_line = Utils.findRequiredView(source, R.id.experience_line, "field 'experience_line'");
    view = Utils.findRequiredView(source, R.id.mine_personinfo_rl, "field 'mine_personinfo_rl' and method 'onClick'");
    target.mine_personinfo_rl = Utils.castView(view, R.id.mine_personinfo_rl, "field 'mine_personinfo_rl'", RelativeLayout.class);
    view2131296612 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting_rl, "field 'mine_setting_rl' and method 'onClick'");
    target.mine_setting_rl = Utils.castView(view, R.id.mine_setting_rl, "field 'mine_setting_rl'", RelativeLayout.class);
    view2131296615 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_income_rl, "field 'mine_income_rl' and method 'onClick'");
    target.mine_income_rl = Utils.castView(view, R.id.mine_income_rl, "field 'mine_income_rl'", RelativeLayout.class);
    view2131296611 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_practice_rl, "field 'mine_practice_rl' and method 'onClick'");
    target.mine_practice_rl = Utils.castView(view, R.id.mine_practice_rl, "field 'mine_practice_rl'", RelativeLayout.class);
    view2131296613 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_experience_rl, "field 'mine_experience_rl' and method 'onClick'");
    target.mine_experience_rl = Utils.castView(view, R.id.mine_experience_rl, "field 'mine_experience_rl'", RelativeLayout.class);
    view2131296610 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mineViewIncome = Utils.findRequiredView(source, R.id.mine_view_income, "field 'mineViewIncome'");
    target.check_edition_rl = Utils.findRequiredViewAsType(source, R.id.check_edition_rl, "field 'check_edition_rl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the listener is wired for mine_screen_rl, and the description names just the method
    // because no field receives the view.
    view = Utils.findRequiredView(source, R.id.mine_screen_rl, "method 'onClick'");
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    MineFragment target = this.target;
    // A second unbind throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call fail the check above.
    this.target = null;

    target.countname_tv = null;
    target.countshowtime_tv = null;
    target.showclass_time = null;
    target.exsitlogin_tv = null;
    target.headimage_iv = null;
    target.experience_line = null;
    target.mine_personinfo_rl = null;
    target.mine_setting_rl = null;
    target.mine_income_rl = null;
    target.mine_practice_rl = null;
    target.mine_experience_rl = null;
    target.mineViewIncome = null;
    target.check_edition_rl = null;
    target.refreshLayout = null;

    // Removing the listeners breaks the link from these views back to the fragment, since each
    // listener captures target.
    view2131296461.setOnClickListener(null);
    view2131296461 = null;
    view2131296612.setOnClickListener(null);
    view2131296612 = null;
    view2131296615.setOnClickListener(null);
    view2131296615 = null;
    view2131296611.setOnClickListener(null);
    view2131296611 = null;
    view2131296613.setOnClickListener(null);
    view2131296613 = null;
    view2131296610.setOnClickListener(null);
    view2131296610 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}

/*
 * Wires HomeFragment's views for Butter Knife. The constructor looks up each required view in the
 * inflated layout, stores it in the fragment's field, and hooks the avatar and call icon to
 * onViewClicked, and unbind reverses all of it. The two click targets are kept in fields so unbind
 * can remove their listeners. target is cleared at the start of unbind, so a second unbind fails
 * at once with IllegalStateException.
 */
package com.brilafen.teacher.home.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as cleared.
     */
    private HomeFragment target;

    /**
     * Avatar and call views, kept only to detach their click listeners in unbind.
     */
    private View view2131296505;
    private View view2131296504;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description text when the id is not in the layout. The
        // avatar is both a field and a click target, so it is looked up once and then cast.
        view = Utils.findRequiredView(source, R.id.home_iv_headicon, "field 'homeIvHeadicon' and method 'onViewClicked'");
        target.homeIvHeadicon = Utils.castView(view, R.id.home_iv_headicon, "field 'homeIvHeadicon'", ImageView.class);
        view2131296505 = view;
        // DebouncingOnClickListener hands clicks to doClick and drops rapid repeat taps before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.homeTvTeachname = Utils.findRequiredViewAsType(source, R.id.home_tv_teachname, "field 'homeTvTeachname'", TextView.class);
        target.homeXbanner = Utils.findRequiredViewAsType(source, R.id.home_xbanner, "field 'homeXbanner'", XBanner.class);
        target.homeRvStart = Utils.findRequiredViewAsType(source, R.id.home_rv_start, "field 'homeRvStart'", RecyclerView.class);
        target.homeRvUndone = Utils.findRequiredViewAsType(source, R.id.home_rv_undone, "field 'homeRvUndone'", RecyclerView.class);
        target.homeNoFirst = Utils.findRequiredViewAsType(source, R.id.home_notfirst, "field 'homeNoFirst'", Group.class);
        target.homeTvState = Utils.findRequiredViewAsType(source, R.id.home_tv_state, "field 'homeTvState'", TextView.class);
        target.homeTvCheckcontent = Utils.findRequiredViewAsType(source, R.id.home_tv_checkcontent, "field 'homeTvCheckcontent'", TextView.class);
        target.homeCvState = Utils.findRequiredViewAsType(source, R.id.home_cv_state, "field 'homeCvState'", CardView.class);
        target.homeTvUndone = Utils.findRequiredViewAsType(source, R.id.home_tv_undone, "field 'homeTvUndone'", TextView.class);
        target.homeTvWelcome = Utils.findRequiredViewAsType(source, R.id.home_tv_welcome, "field 'homeTvWelcome'", TextView.class);
        target.homeSrl = Utils.findRequiredViewAsType(source, R.id.home_srl, "field 'homeSrl'", SmartRefreshLayout.class);
        // The call icon has no field and is bound only for its click.
        view = Utils.findRequiredView(source, R.id.home_iv_call, "method 'onViewClicked'");
        view2131296504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after they are unbound.
        target.homeIvHeadicon = null;
        target.homeTvTeachname = null;
        target.homeXbanner = null;
        target.homeRvStart = null;
        target.homeRvUndone = null;
        target.homeNoFirst = null;
        target.homeTvState = null;
        target.homeTvCheckcontent = null;
        target.homeCvState = null;
        target.homeTvUndone = null;
        target.homeTvWelcome = null;
        target.homeSrl = null;

        // The listeners are removed so these views no longer call back into the fragment.
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296504.setOnClickListener(null);
        view2131296504 = null;
    }
}

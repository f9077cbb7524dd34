/*
 * Binds the views of StudentInfoActivity from a root view into its fields, sends clicks on the
 * back image and the next button to target.onClick, and undoes all of this in unbind. The
 * one-argument constructor passes the window's decor view as the root. The two-argument
 * constructor does the lookups and throws if a required id is missing or has the wrong type. The
 * two clickable views are kept in fields so that unbind can detach their listeners, and unbind may
 * run only once per binding.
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

public class StudentInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the activity's fields; a null value marks the binding as already
     * cleared.
     */
    private StudentInfoActivity target;

    /**
     * The view found at iv_back, kept only so unbind can remove the click listener set on it.
     */
    private View view2131296566;
    /**
     * The view found at btn_next, kept for the same reason as the field above.
     */
    private View view2131296337;

    @UiThread
    public StudentInfoActivity_ViewBinding(StudentInfoActivity target) {
        // The decor view is the top of the window's hierarchy, so the layout must already be
        // inflated, for example by setContentView, before this runs, or the required lookups below
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StudentInfoActivity_ViewBinding(final StudentInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
        // quoted string only names the field in that error message.
        target.tvChooseTime = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
        // Looked up once as a plain View because the same view serves both the ivBack field and
        // the click binding; castView then checks that it is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296566 = view;
        // The debouncing listener suppresses rapid repeated clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Both clickable views call the same target.onClick, so the activity must tell
                // them apart by the id of v.
                target.onClick(v);
            }
        });
        target.countname_tv = Utils.findRequiredViewAsType(source, R.id.countname_tv, "field 'countname_tv'", TextView.class);
        target.countshowtime_tv = Utils.findRequiredViewAsType(source, R.id.countshowtime_tv, "field 'countshowtime_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
        view2131296337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These field names differ from their ids: recyclerView_dance is bound to dancetype_gv,
        // and likewise for waist_gv and hip_gv.
        target.recyclerView_dance = Utils.findRequiredViewAsType(source, R.id.dancetype_gv, "field 'recyclerView_dance'", RecyclerView.class);
        target.recyclerView_waist = Utils.findRequiredViewAsType(source, R.id.waist_gv, "field 'recyclerView_waist'", RecyclerView.class);
        target.recyclerView_hip = Utils.findRequiredViewAsType(source, R.id.hip_gv, "field 'recyclerView_hip'", RecyclerView.class);
        target.situp_tv = Utils.findRequiredViewAsType(source, R.id.situp_tv, "field 'situp_tv'", TextView.class);
        target.leg_tv = Utils.findRequiredViewAsType(source, R.id.leg_tv, "field 'leg_tv'", TextView.class);
        target.headimage_iv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimage_iv'", ImageView.class);
        target.tv_danceType = Utils.findRequiredViewAsType(source, R.id.tv_danceType, "field 'tv_danceType'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StudentInfoActivity target = this.target;
        // A second unbind call fails loudly here instead of running the cleanup twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field means the activity no longer holds references to these views
        // after unbind.
        target.tvChooseTime = null;
        target.ivBack = null;
        target.countname_tv = null;
        target.countshowtime_tv = null;
        target.btn_next = null;
        target.recyclerView_dance = null;
        target.recyclerView_waist = null;
        target.recyclerView_hip = null;
        target.situp_tv = null;
        target.leg_tv = null;
        target.headimage_iv = null;
        target.tv_danceType = null;

        // The anonymous listeners capture target, so removing them drops the views' references
        // back to the activity.
        view2131296566.setOnClickListener(null);
        view2131296566 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
    }
}

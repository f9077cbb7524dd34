/*
 * Connects the activity's annotated fields to the views in its layout and wires the back and
 * confirm views to its onClick. The one-argument constructor uses the window's decor view as the
 * root for every lookup. Each required lookup throws with a message naming the field if the view
 * is missing or of the wrong type. unbind clears every field and both click listeners and may run
 * only once, since a second call throws IllegalStateException.
 */
package com.brilafen.teacher.beginclass.ui;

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

public class FixedSelectContentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null here is how a repeated unbind is detected.
     */
    private FixedSelectContentActivity target;

    /**
     * Keep the two clickable views so unbind can remove their listeners after the activity's
     * fields have been cleared.
     */
    private View view2131296566;
    private View view2131296337;

    @UiThread
    public FixedSelectContentActivity_ViewBinding(FixedSelectContentActivity target) {
        // The content view must already be set, because every view is searched for under the decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FixedSelectContentActivity_ViewBinding(final FixedSelectContentActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_classcontent, "field 'recyclerView'", RecyclerView.class);
        target.rv_classlevel = Utils.findRequiredViewAsType(source, R.id.rv_classlevel, "field 'rv_classlevel'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvTitle'", TextView.class);
        // The view is found and cast in two steps so the same object both fills the field and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view2131296566 = view;
        // The debouncing listener ignores rapid repeat taps, so finish or returnSelection is not
        // triggered twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
        target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
        view2131296337 = view;
        // Forwards to the same onClick as the back view, which tells the two apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.sugister_age = Utils.findRequiredViewAsType(source, R.id.sugister_age, "field 'sugister_age'", TextView.class);
        target.sugister_planhour = Utils.findRequiredViewAsType(source, R.id.sugister_planhour, "field 'sugister_planhour'", TextView.class);
        target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
        target.tvTarget = Utils.findRequiredViewAsType(source, R.id.tv_target, "field 'tvTarget'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FixedSelectContentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above rather than touching the
        // released views.
        this.target = null;

        target.recyclerView = null;
        target.rv_classlevel = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.btn_next = null;
        target.sugister_age = null;
        target.sugister_planhour = null;
        target.tvTask = null;
        target.tvTarget = null;
        target.tvContent = null;

        // Removing the listeners drops their references to the activity.
        view2131296566.setOnClickListener(null);
        view2131296566 = null;
        view2131296337.setOnClickListener(null);
        view2131296337 = null;
    }
}

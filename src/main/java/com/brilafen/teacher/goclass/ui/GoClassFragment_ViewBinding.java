/*
 * Binds GoClassFragment's annotated view fields and its two month-arrow click handlers to a given
 * root view, and clears them again in unbind, which can run only once.
 */
package com.brilafen.teacher.goclass.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public class GoClassFragment_ViewBinding implements Unbinder {
    private GoClassFragment target;
    /**
     * Kept so unbind can remove the iv_right click listener.
     */
    private View view2131296574;
    /**
     * Kept so unbind can remove the iv_left click listener.
     */
    private View view2131296569;

    @UiThread
    public GoClassFragment_ViewBinding(final GoClassFragment target, View source) {
        this.target = target;
        View view;
        // A required lookup, so a layout without this id fails at binding time and not later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.goclasstvToday = Utils.findRequiredViewAsType(source, R.id.goclass_tv_today, "field 'goclasstvToday'", TextView.class);
        target.goClassRv = Utils.findRequiredViewAsType(source, R.id.goclass_rv, "field 'goClassRv'", RecyclerView.class);
        target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
        target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClicked'");
        view2131296574 = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
        view2131296569 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    public void unbind() {
        GoClassFragment target = this.target;
        // A second unbind throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvTitle = null;
        target.goclasstvToday = null;
        target.goClassRv = null;
        target.mCalendarView = null;
        target.mCalendarLayout = null;
        target.tvYear = null;
        target.tvMonth = null;
        // Removing the listeners drops the closures that still refer to the fragment.
        view2131296574.setOnClickListener(null);
        view2131296574 = null;
        view2131296569.setOnClickListener(null);
        view2131296569 = null;
    }
}

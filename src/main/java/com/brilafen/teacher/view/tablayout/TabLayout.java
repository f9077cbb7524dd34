package com.brilafen.teacher.view.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The report screen's tab strip. The design library's TabLayout, once set up with a ViewPager,
 * rebuilds its tabs from the pager adapter's page titles whenever the pager gets a new adapter, so
 * reloading the screen replaces the tabs instead of adding to them.
 */
public class TabLayout extends android.support.design.widget.TabLayout {
    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

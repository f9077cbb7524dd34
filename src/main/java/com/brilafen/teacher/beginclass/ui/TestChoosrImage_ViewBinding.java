/*
 * Finds the activity's upload_grid under its root view, throwing if it is missing or of the wrong
 * type, and clears it on unbind, which may run only once.
 */
package com.brilafen.teacher.beginclass.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.brilafen.teacher.view.GridViewForScrollView;

public class TestChoosrImage_ViewBinding implements Unbinder {
    private TestChoosrImage target;

    @UiThread
    public TestChoosrImage_ViewBinding(TestChoosrImage target) {
        // Uses the decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestChoosrImage_ViewBinding(TestChoosrImage target, View source) {
        this.target = target;

        target.upload_grid = Utils.findRequiredViewAsType(source, R.id.upload_grid, "field 'upload_grid'", GridViewForScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestChoosrImage target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind throws instead of running again.
        this.target = null;

        target.upload_grid = null;
    }
}

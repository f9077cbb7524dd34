/*
 * Binds ActionCommentActivity's annotated view fields and click handlers. The constructor finds
 * each required view by id under a root view (the window's decor view by default) and assigns it
 * into the activity's package-visible fields. It also attaches debouncing click listeners to three
 * of them that forward to target.onClick. unbind nulls those fields, detaches the listeners, and
 * rejects a second call.
 */
package com.brilafen.teacher.practice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class ActionCommentActivity_ViewBinding implements Unbinder {
    private ActionCommentActivity target;

    /**
     * The three clickable views are kept here so unbind can detach their listeners after the
     * activity fields are cleared.
     */
    private View playVideoView;
    private View commonbackLlView;
    private View commentcotentTvView;

    @UiThread
    public ActionCommentActivity_ViewBinding(ActionCommentActivity actionCommentActivity) {
        // Uses the decor view as root, so the layout must already be set on the window before
        // binding.
        this(actionCommentActivity, actionCommentActivity.getWindow().getDecorView());
    }

    @UiThread
    public ActionCommentActivity_ViewBinding(final ActionCommentActivity target, View source) {
        this.target = target;
        View view;
        // A view missing from the layout makes the lookup throw, naming the field it was meant
        // for.
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.uVideoView, "field 'mVideoView'", VideoView.class);
        view = Utils.findRequiredView(source, R.id.commonback_ll, "field 'commonback_ll' and method 'onClick'");
        target.commonback_ll = Utils.castView(view, R.id.commonback_ll, "field 'commonback_ll'", LinearLayout.class);
        commonbackLlView = view;
        // Rapid repeated clicks are suppressed before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.common_titletx = Utils.findRequiredViewAsType(source, R.id.common_titletx, "field 'common_titletx'", TextView.class);
        target.rightword_tx = Utils.findRequiredViewAsType(source, R.id.rightword_tx, "field 'rightword_tx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.commentcotent_tv, "field 'commentcotent_tv' and method 'onClick'");
        target.commentcotent_tv = Utils.castView(view, R.id.commentcotent_tv, "field 'commentcotent_tv'", TextView.class);
        commentcotentTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.video_timeshow = Utils.findRequiredViewAsType(source, R.id.video_timeshow, "field 'video_timeshow'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_palyvideo, "field 'iv_palyvideo' and method 'onClick'");
        target.iv_palyvideo = Utils.castView(view, R.id.iv_palyvideo, "field 'iv_palyvideo'", ImageView.class);
        playVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv_comment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rv_comment'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.glary_rvlist, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActionCommentActivity target = this.target;
        // target is nulled at the start of unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mVideoView = null;
        target.commonback_ll = null;
        target.common_titletx = null;
        target.rightword_tx = null;
        target.commentcotent_tv = null;
        target.video_timeshow = null;
        target.iv_palyvideo = null;
        target.rv_comment = null;
        target.mRecyclerView = null;

        // Detaching the listeners stops the views from calling into the activity after unbinding.
        commonbackLlView.setOnClickListener(null);
        commonbackLlView = null;
        commentcotentTvView.setOnClickListener(null);
        commentcotentTvView = null;
        playVideoView.setOnClickListener(null);
        playVideoView = null;
    }
}

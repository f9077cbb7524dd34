/*
 * Connects a ContentFragment to the views found under one root view and clears them again. The
 * constructor looks up each view by id and stores it in the fragment's fields. It also hangs a
 * debounced click listener on five of them, and every listener forwards to the fragment's single
 * onClick. The private view fields keep those five views so that unbind can detach their
 * listeners. Until unbind, the binding holds the fragment through target and through each
 * listener. After unbind it holds neither, and a second unbind throws.
 */
package com.brilafen.teacher.practice.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.brilafen.teacher.view.CommonListView;

public class ContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Null means the bindings were already cleared, which
   * is what unbind tests for.
   */
  private ContentFragment target;

  /**
   * This field and the four below hold the clickable views apart from the fragment's own fields,
   * so their listeners can still be removed after those fields are set to null.
   */
  private View viewResultlayoputLl;

  private View viewFirstlayoputLl;

  private View viewTvContent;

  private View viewAddContetnt;

  private View viewTvcommentExample;

  /**
   * Every lookup must succeed or construction stops with an exception. So source has to contain
   * all twenty ids, with the expected widget types, before the fragment can be used.
   */
  @UiThread
  public ContentFragment_ViewBinding(final ContentFragment target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field, and ButterKnife puts it in the exception message when the
    // id is missing or the view has another type.
    target.resulttableTv = Utils.findRequiredViewAsType(source, R.id.resulttable_tv, "field 'resulttableTv'", TextView.class);
    target.resultLineview = Utils.findRequiredView(source, R.id.result_lineview, "field 'resultLineview'");
    // Clickable views are found once as plain views, then cast for the fragment field and kept raw
    // for the listener. The description names both the field and onClick, so a failure points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.resultlayoput_ll, "field 'resultlayoputLl' and method 'onClick'");
    target.resultlayoputLl = Utils.castView(view, R.id.resultlayoput_ll, "field 'resultlayoputLl'", LinearLayout.class);
    viewResultlayoputLl = view;
    // Rapid repeated clicks are collapsed by the debouncing listener. Because five views share one
    // onClick, the fragment has to tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.firsttableTv = Utils.findRequiredViewAsType(source, R.id.firsttable_tv, "field 'firsttableTv'", TextView.class);
    target.lineviewOne = Utils.findRequiredView(source, R.id.lineview_one, "field 'lineviewOne'");
    view = Utils.findRequiredView(source, R.id.firstlayoput_ll, "field 'firstlayoputLl' and method 'onClick'");
    target.firstlayoputLl = Utils.castView(view, R.id.firstlayoput_ll, "field 'firstlayoputLl'", LinearLayout.class);
    viewFirstlayoputLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rvResultlist = Utils.findRequiredViewAsType(source, R.id.rv_resultlist, "field 'rvResultlist'", RecyclerView.class);
    target.rvListlayoutRl = Utils.findRequiredViewAsType(source, R.id.rv_listlayout_rl, "field 'rvListlayoutRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_content, "field 'tvContent' and method 'onClick'");
    target.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
    viewTvContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", TextView.class);
    // The fragment field recyclerView holds the comment_list view, and classover_list below has
    // the same CommonListView type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'recyclerView'", CommonListView.class);
    target.classover_list = Utils.findRequiredViewAsType(source, R.id.classover_list, "field 'classover_list'", CommonListView.class);
    view = Utils.findRequiredView(source, R.id.add_contetnt, "field 'add_contetnt' and method 'onClick'");
    target.add_contetnt = Utils.castView(view, R.id.add_contetnt, "field 'add_contetnt'", TextView.class);
    viewAddContetnt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The rest of the lookups bind fields only. Of these views, only tvcomment_example at the end
    // also gets a click listener.
    target.edit_comment_ll = Utils.findRequiredViewAsType(source, R.id.edit_comment_ll, "field 'edit_comment_ll'", LinearLayout.class);
    target.overclass_ll = Utils.findRequiredViewAsType(source, R.id.overclass_ll, "field 'overclass_ll'", LinearLayout.class);
    target.tv_teachercommon = Utils.findRequiredViewAsType(source, R.id.tv_teachercommon, "field 'tv_teachercommon'", TextView.class);
    target.edit_teachercommon = Utils.findRequiredViewAsType(source, R.id.edit_teachercommon, "field 'edit_teachercommon'", EditText.class);
    target.rv_firstlist = Utils.findRequiredViewAsType(source, R.id.rv_firstlist, "field 'rv_firstlist'", RecyclerView.class);
    target.commontotal_ll = Utils.findRequiredViewAsType(source, R.id.commontotal_ll, "field 'commontotal_ll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvcomment_example, "field 'tvcomment_example' and method 'onClick'");
    target.tvcomment_example = Utils.castView(view, R.id.tvcomment_example, "field 'tvcomment_example'", TextView.class);
    viewTvcommentExample = view;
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
    // The local copy lets the fields be cleared after this.target is nulled. Nulling it first
    // makes any later call fail at the check above.
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resulttableTv = null;
    target.resultLineview = null;
    target.resultlayoputLl = null;
    target.firsttableTv = null;
    target.lineviewOne = null;
    target.firstlayoputLl = null;
    target.rvResultlist = null;
    target.rvListlayoutRl = null;
    target.tvContent = null;
    target.btn_next = null;
    target.recyclerView = null;
    target.classover_list = null;
    target.add_contetnt = null;
    target.edit_comment_ll = null;
    target.overclass_ll = null;
    target.tv_teachercommon = null;
    target.edit_teachercommon = null;
    target.rv_firstlist = null;
    target.commontotal_ll = null;
    target.tvcomment_example = null;

    // Each listener captures the fragment, so removing the listeners releases the last reference
    // this binding holds to it.
    viewResultlayoputLl.setOnClickListener(null);
    viewResultlayoputLl = null;
    viewFirstlayoputLl.setOnClickListener(null);
    viewFirstlayoputLl = null;
    viewTvContent.setOnClickListener(null);
    viewTvContent = null;
    viewAddContetnt.setOnClickListener(null);
    viewAddContetnt = null;
    viewTvcommentExample.setOnClickListener(null);
    viewTvcommentExample = null;
  }
}

/*
 * Wires the personal-info screen's views into a MyPersoninfoActivity. The constructor looks up
 * each required view under a root view, stores it in the activity's field, and attaches click
 * listeners to the back image and the right-hand text. unbind later reverses all of this. The two
 * views that carry listeners are also kept in fields of this binding, so that unbind can detach
 * their listeners. Calls must run in the order construct, then unbind once; a second unbind
 * throws.
 */
package com.brilafen.teacher.mine.ui;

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

public class MyPersoninfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can reach the activity's fields. unbind sets it to null, which is how a
   * repeated unbind is detected.
   */
  private MyPersoninfoActivity target;

  private View ivBackView;

  private View rightwordTxView;

  @UiThread
  public MyPersoninfoActivity_ViewBinding(MyPersoninfoActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's content
    // layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPersoninfoActivity_ViewBinding(final MyPersoninfoActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception, whose message uses the given description, if the id is
    // absent or the view has another type. A layout missing any of these ids therefore cannot
    // bind. The field names do not follow the ids: rv_listreward fills recyclerView and
    // tv_choose_time fills tvTitle.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_listreward, "field 'recyclerView'", RecyclerView.class);
    target.rv_listbook = Utils.findRequiredViewAsType(source, R.id.rv_listbook, "field 'rv_listbook'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_choose_time, "field 'tvTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Both click listeners pass the clicked view to the same onClick. That view argument, for
    // example its id, is what distinguishes the back image from the right text.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'rightword_tx' and method 'onClick'");
    target.rightword_tx = Utils.castView(view, R.id.tv_right, "field 'rightword_tx'", TextView.class);
    rightwordTxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.headimageIv = Utils.findRequiredViewAsType(source, R.id.headimage_iv, "field 'headimageIv'", ImageView.class);
    target.personName = Utils.findRequiredViewAsType(source, R.id.person_name, "field 'personName'", TextView.class);
    target.personSex = Utils.findRequiredViewAsType(source, R.id.person_sex, "field 'personSex'", TextView.class);
    target.personBirthday = Utils.findRequiredViewAsType(source, R.id.person_birthday, "field 'personBirthday'", TextView.class);
    target.personAgeNum = Utils.findRequiredViewAsType(source, R.id.person_ageNum, "field 'personAgeNum'", TextView.class);
    target.personEducation = Utils.findRequiredViewAsType(source, R.id.person_education, "field 'personEducation'", TextView.class);
    target.personCertificate = Utils.findRequiredViewAsType(source, R.id.person_certificate, "field 'personCertificate'", TextView.class);
    target.personIntroduct = Utils.findRequiredViewAsType(source, R.id.person_introduct, "field 'personIntroduct'", TextView.class);
    target.personWorkhistory = Utils.findRequiredViewAsType(source, R.id.person_workhistory, "field 'personWorkhistory'", TextView.class);
    target.personReward = Utils.findRequiredViewAsType(source, R.id.person_reward, "field 'personReward'", TextView.class);
    target.personStartwork = Utils.findRequiredViewAsType(source, R.id.person_startwork, "field 'personStartwork'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPersoninfoActivity target = this.target;
    // Clearing target first makes a second call stop at this check instead of running on fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rv_listbook = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.rightword_tx = null;
    target.headimageIv = null;
    target.personName = null;
    target.personSex = null;
    target.personBirthday = null;
    target.personAgeNum = null;
    target.personEducation = null;
    target.personCertificate = null;
    target.personIntroduct = null;
    target.personWorkhistory = null;
    target.personReward = null;
    target.personStartwork = null;

    // The anonymous listeners capture the activity. Removing them stops these views from keeping
    // it reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rightwordTxView.setOnClickListener(null);
    rightwordTxView = null;
  }
}

/*
 * Connects RegisterFiristPageActivity's layout to its view fields with ButterKnife and sends
 * clicks on eight of those views to the activity's single onClick method. The one-argument
 * constructor looks the views up in the activity's window decor view, and the two-argument one
 * looks them up under any given root. The target and the clickable views are kept in this object's
 * fields until unbind runs. unbind undoes the constructor: it clears the activity's fields,
 * removes the click listeners and drops the stored views, and a second call throws.
 */
package com.brilafen.teacher.login.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;

public class RegisterFiristPageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a repeated unbind is detected.
   */
  private RegisterFiristPageActivity target;

  /**
   * The clickable views are kept here, apart from the activity's fields, so that unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View btnNextView;

  private View registerRlBirthView;

  private View registerRlEducationView;

  private View registerShowagetxView;

  private View headimageIvView;

  private View registerManView;

  private View registerWomanView;

  private View registerRlStartworkView;

  @UiThread
  public RegisterFiristPageActivity_ViewBinding(RegisterFiristPageActivity target) {
    // Lookups run against the decor view, so the activity's content view must already be set
    // before this runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFiristPageActivity_ViewBinding(final RegisterFiristPageActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted description names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", TextView.class);
    btnNextView = view;
    // The debouncing listener drops a repeat click that comes in before the first has been
    // handled, so a fast double tap on Next does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight click routes call the same target.onClick, so that method has to tell the
        // views apart by p0's id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_rl_birth, "field 'registerRlBirth' and method 'onClick'");
    target.registerRlBirth = Utils.castView(view, R.id.register_rl_birth, "field 'registerRlBirth'", RelativeLayout.class);
    registerRlBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_rl_education, "field 'registerRlEducation' and method 'onClick'");
    target.registerRlEducation = Utils.castView(view, R.id.register_rl_education, "field 'registerRlEducation'", RelativeLayout.class);
    registerRlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_showagetx, "field 'registerShowagetx' and method 'onClick'");
    target.registerShowagetx = Utils.castView(view, R.id.register_showagetx, "field 'registerShowagetx'", TextView.class);
    registerShowagetxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views get no click handler, so they are bound and cast in one step and are not stored
    // here, because unbind has nothing to detach from them.
    target.registerShowSchool = Utils.findRequiredViewAsType(source, R.id.register_showschool, "field 'registerShowSchool'", TextView.class);
    target.registerShowDate = Utils.findRequiredViewAsType(source, R.id.register_showdate, "field 'registerShowDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.addImage_rv, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.headimage_iv, "field 'headimage_iv' and method 'onClick'");
    target.headimage_iv = Utils.castView(view, R.id.headimage_iv, "field 'headimage_iv'", ImageView.class);
    headimageIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_man, "field 'register_man' and method 'onClick'");
    target.register_man = Utils.castView(view, R.id.register_man, "field 'register_man'", TextView.class);
    registerManView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_woman, "field 'register_woman' and method 'onClick'");
    target.register_woman = Utils.castView(view, R.id.register_woman, "field 'register_woman'", TextView.class);
    registerWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editinput_name = Utils.findRequiredViewAsType(source, R.id.editinput_name, "field 'editinput_name'", EditText.class);
    target.register_inputschool = Utils.findRequiredViewAsType(source, R.id.register_inputschool, "field 'register_inputschool'", EditText.class);
    target.registerShowstartwork = Utils.findRequiredViewAsType(source, R.id.register_showstartwork, "field 'registerShowstartwork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.register_rl_startwork, "field 'registerRlStartwork' and method 'onClick'");
    target.registerRlStartwork = Utils.castView(view, R.id.register_rl_startwork, "field 'registerRlStartwork'", RelativeLayout.class);
    registerRlStartworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFiristPageActivity target = this.target;
    // The target is read into a local first because the field is cleared next, while the fields
    // below still need it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it no longer refers to the views after unbinding.
    target.btn_next = null;
    target.registerRlBirth = null;
    target.registerRlEducation = null;
    target.registerShowagetx = null;
    target.registerShowSchool = null;
    target.registerShowDate = null;
    target.recyclerView = null;
    target.headimage_iv = null;
    target.register_man = null;
    target.register_woman = null;
    target.editinput_name = null;
    target.register_inputschool = null;
    target.registerShowstartwork = null;
    target.registerRlStartwork = null;

    // Each listener is an anonymous class that holds the activity, so removing it also drops that
    // reference from the view.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    registerRlBirthView.setOnClickListener(null);
    registerRlBirthView = null;
    registerRlEducationView.setOnClickListener(null);
    registerRlEducationView = null;
    registerShowagetxView.setOnClickListener(null);
    registerShowagetxView = null;
    headimageIvView.setOnClickListener(null);
    headimageIvView = null;
    registerManView.setOnClickListener(null);
    registerManView = null;
    registerWomanView.setOnClickListener(null);
    registerWomanView = null;
    registerRlStartworkView.setOnClickListener(null);
    registerRlStartworkView = null;
  }
}

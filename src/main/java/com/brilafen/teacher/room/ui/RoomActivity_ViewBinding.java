/*
 * Connects RoomActivity's fields to views in its layout and sends clicks on five of them to its
 * onViewClicked, then undoes it all in unbind. The constructor looks up each view under the given
 * root and stores it in the activity field. For clickable views it also keeps a private reference
 * and installs a listener. unbind nulls those fields and references and removes the listeners, so
 * it must follow the constructor and can run only once.
 */
package com.brilafen.teacher.room.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilafen.teacher.R;
import com.suke.widget.SwitchButton;

public class RoomActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private RoomActivity target;

  /**
   * Kept so unbind can detach the quit button's listener; the four fields below do the same for
   * the music name, play, replay and select-music views.
   */
  private View view2131296576;

  private View view2131296627;

  private View view2131296571;

  private View view2131296573;

  private View view2131296742;

  @UiThread
  public RoomActivity_ViewBinding(RoomActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this binding
    // is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomActivity_ViewBinding(final RoomActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has another type, so a layout change fails here instead of as a later
    // NullPointerException.
    target.choose_music = Utils.findRequiredViewAsType(source, R.id.choose_music, "field 'choose_music'", RelativeLayout.class);
    // Found as a plain View and cast separately so the same object can also be stored for unbind.
    view = Utils.findRequiredView(source, R.id.ivbtn_quit, "field 'ivbtnQuit' and method 'onViewClicked'");
    target.ivbtnQuit = Utils.castView(view, R.id.ivbtn_quit, "field 'ivbtnQuit'", Button.class);
    view2131296576 = view;
    // DebouncingOnClickListener drops a click that arrives before its posted reset runs, so a
    // quick double tap reaches onViewClicked once; every listener passes the clicked view so
    // onViewClicked can tell the five apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvListRoom = Utils.findRequiredViewAsType(source, R.id.rv_room, "field 'rvListRoom'", RecyclerView.class);
    target.flSelf = Utils.findRequiredViewAsType(source, R.id.fl_self, "field 'flSelf'", FrameLayout.class);
    target.rlControllContent = Utils.findRequiredViewAsType(source, R.id.rl_controll_content, "field 'rlControllContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.music_nametv, "field 'musicNametv' and method 'onViewClicked'");
    target.musicNametv = Utils.castView(view, R.id.music_nametv, "field 'musicNametv'", TextView.class);
    view2131296627 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_palymusic, "field 'ivPalymusic' and method 'onViewClicked'");
    target.ivPalymusic = Utils.castView(view, R.id.iv_palymusic, "field 'ivPalymusic'", ImageView.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_repalymusic, "field 'ivRepalymusic' and method 'onViewClicked'");
    target.ivRepalymusic = Utils.castView(view, R.id.iv_repalymusic, "field 'ivRepalymusic'", ImageView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.room_selectmusic, "field 'roomSelectmusic' and method 'onViewClicked'");
    target.roomSelectmusic = Utils.castView(view, R.id.room_selectmusic, "field 'roomSelectmusic'", ImageView.class);
    view2131296742 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.roomMusicpresbar = Utils.findRequiredViewAsType(source, R.id.room_musicpresbar, "field 'roomMusicpresbar'", ProgressBar.class);
    target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", SwitchButton.class);
    target.musicprestimeIv = Utils.findRequiredViewAsType(source, R.id.musicprestime_iv, "field 'musicprestimeIv'", TextView.class);
    target.roomPreeTime_tv = Utils.findRequiredViewAsType(source, R.id.roomPreeTime_tv, "field 'roomPreeTime_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomActivity target = this.target;
    // A second unbind throws instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.choose_music = null;
    target.ivbtnQuit = null;
    target.rvListRoom = null;
    target.flSelf = null;
    target.rlControllContent = null;
    target.musicNametv = null;
    target.ivPalymusic = null;
    target.ivRepalymusic = null;
    target.roomSelectmusic = null;
    target.roomMusicpresbar = null;
    target.switchMusic = null;
    target.musicprestimeIv = null;
    target.roomPreeTime_tv = null;

    // Removing the listeners drops the views' references to the activity held through the
    // listeners.
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296627.setOnClickListener(null);
    view2131296627 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131296742.setOnClickListener(null);
    view2131296742 = null;
  }
}

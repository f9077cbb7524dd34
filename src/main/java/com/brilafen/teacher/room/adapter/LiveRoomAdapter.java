/*
 * Shows one grid cell per LiveEntity, places the entity's surface view or a placeholder inside
 * item_room, and sizes the cell from the screen size and the item count. Partial rebinds driven by
 * string payloads update the volume text or the name, or open and close a status overlay without
 * rebuilding the cell. An animation payload shows the overlay and schedules a five-second
 * auto-hide on a Handler shared by all instances; a second one hides it at once. The voice button
 * flips the entity's volume switch and reports the uid and new state to the registered listener.
 * setScreenWH must be called before any full bind.
 */
package com.brilafen.teacher.room.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.room.entity.LiveEntity;
import com.brilafen.teacher.utils.FDUtil;

import java.util.List;

public class LiveRoomAdapter extends BaseQuickAdapter<LiveEntity, BaseViewHolder> {
    /**
     * Index 0 is the width and index 1 the height; convert reads it on every full bind.
     */
    private int[] screenWH;//设置屏幕的宽和高
    /**
     * Static, so every adapter instance posts to the same Handler, and destroyHandler clears
     * whatever is pending on it.
     */
    private static Handler mHandler = new Handler();
    /**
     * Holds the latest auto-hide runnable; both the delayed post and its cancellation go through
     * this single field.
     */
    private Runnable controlBarDismissRunnable;//隐藏控制条的runnable
    /**
     * Set by reFreshItemAnimation to the row last asked to animate.
     */
    private int position = -1;//当前循环的position
    private OnRoomVolumeSwitchListener roomVolumeSwitchListener;
    private Context context;

    /**
     * Payload keys; onBindViewHolder matches String.valueOf of each payload against these to pick
     * which part of a cell to refresh.
     */
    private interface LiveRequestType {
        String REQ_REFRESH_VOICE = "req_refresh_voice";
        String REQ_REFRESH_NAME = "req_refresh_name";
        String REQ_REFRESH_ANIMAT = "req_refresh_animat";
        String REQ_REFRESH_HIDEOTHER = "req_refresh_hideother";
    }

    public interface OnRoomVolumeSwitchListener {
        void onVolumeSwitch(int uid, boolean status);
    }

    public void setOnRoomVolumeSwitchListener(OnRoomVolumeSwitchListener listener) {
        this.roomVolumeSwitchListener = listener;
    }

    /**
     * Every row is inflated from item_liveroom, and context is used later to load drawables and
     * animations in the payload path.
     */
    public LiveRoomAdapter(Context context, @Nullable List<LiveEntity> data) {
        super(R.layout.item_liveroom, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveEntity item) {
        FrameLayout item_room = helper.getView(R.id.item_room);
        helper.setText(R.id.item_nametv, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_student_name, item.getName() != null ? item.getName() : "");
        View defaultView = helper.getView(R.id.defulte_view);

        // A uid of 0 leaves the volume label untouched.
        if (item.getUid() != 0) {
            helper.setText(R.id.tv_voice_parent, item.getVolume() + "%");
        }

        // A view can have only one parent, so the surface view's old container, for example a
        // recycled cell, is emptied before it is added here; removeAllViews also clears anything
        // else in that old container.
        if (item.getSurfaceView() != null) {
            item_room.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) item.getSurfaceView().getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            item_room.addView(item.getSurfaceView());
        } else {
            // item_room was just emptied, so if the placeholder sat in item_room its parent is now
            // null and only a foreign parent gets cleared.
            item_room.removeAllViews();
            ViewGroup viewGroup = (ViewGroup) defaultView.getParent();
            if (viewGroup != null) {
                viewGroup.removeAllViews();
            }
            item_room.addView(defaultView);
        }

        // Example with a 1080x1920 screen: one item fills 1080x1920; two items give 540x1920 cells
        // with a 540x960 centred surface; three or more give 540x960 cells and surfaces.
        if (getItemCount() == 1) {
            FDUtil.reSizeFrameLayoutChild(item_room, screenWH[0], screenWH[1], 0, 0, Gravity.CENTER);
            if (item.getSurfaceView() != null)
                FDUtil.reSizeFrameLayoutChild(item.getSurfaceView(), screenWH[0], screenWH[1], 0, 0, Gravity.CENTER);
        } else if (getItemCount() == 2) {
            // Both positions currently receive the same size and gravity.
            if (helper.getAdapterPosition() == 0) {
                FDUtil.reSizeFrameLayoutChild(item_room, screenWH[0] / 2, screenWH[1], 0, 0, Gravity.CENTER_VERTICAL);
            } else {
                FDUtil.reSizeFrameLayoutChild(item_room, screenWH[0] / 2, screenWH[1], 0, 0, Gravity.CENTER_VERTICAL);
            }
            if (item.getSurfaceView() != null)
                FDUtil.reSizeFrameLayoutChild(item.getSurfaceView(), screenWH[0] / 2, screenWH[1] / 2, 0, 0, Gravity.CENTER);
        } else if (getItemCount() > 2) {
            FDUtil.reSizeFrameLayoutChild(item_room, screenWH[0] / 2, screenWH[1] / 2, 0, 0, Gravity.CENTER);
            if (item.getSurfaceView() != null)
                FDUtil.reSizeFrameLayoutChild(item.getSurfaceView(), screenWH[0] / 2, screenWH[1] / 2, 0, 0, Gravity.CENTER);
        }
        // Lets BaseQuickAdapter's child-click callback fire for taps on the cell.
        helper.addOnClickListener(R.id.item_room);
        // The volume and name labels show only when a live surface is present.
        if(item.getSurfaceView()!=null){
            helper.getView(R.id.tv_voice_parent).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_student_name).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_voice_parent).setVisibility(View.GONE);
            helper.getView(R.id.tv_student_name).setVisibility(View.GONE);
        }
    }

    /**
     * Refreshes only this row through the REQ_REFRESH_ANIMAT branch of onBindViewHolder, skipping
     * a full convert.
     */
    public void reFreshItemAnimation(int position) {
        this.position = position;
        notifyItemChanged(position, LiveRequestType.REQ_REFRESH_ANIMAT);
    }

    /**
     * Cancels any pending auto-hide, and anything else posted to the shared Handler.
     */
    public void destroyHandler() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void setScreenWH(int[] screenWH) {
        this.screenWH = screenWH;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full bind through convert; otherwise only the listed parts
        // change and the rest of the cell keeps what the last convert set.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            LinearLayout item_statusll = holder.getView(R.id.item_statusll);
            TextView item_nametv = holder.getView(R.id.item_nametv);
            RelativeLayout rl_voicebtn = holder.getView(R.id.rl_voicebtn);
            ImageView iv_voicestatus = holder.getView(R.id.iv_voicestatus);
            TextView voiceParentTv = holder.getView(R.id.tv_voice_parent);
            TextView studentNameTv = holder.getView(R.id.tv_student_name);

            LiveEntity item = getItem(position);
            // RecyclerView may merge several payloads for one row into this list, so each is
            // applied in turn.
            for (Object payloadItem : payloads) {
                // String.valueOf lets any payload object be compared; one that matches no key
                // falls through every case.
                switch (String.valueOf(payloadItem)) {
                    case LiveRequestType.REQ_REFRESH_VOICE:
                        if (item.getUid() != 0) {
                            holder.setText(R.id.tv_voice_parent, item.getVolume() + "%");
                        }
                        break;
                    case LiveRequestType.REQ_REFRESH_NAME:
                        holder.setText(R.id.item_nametv, item.getName() != null ? item.getName() : "");
                        holder.setText(R.id.tv_student_name, item.getName() != null ? item.getName() : "");
                        break;
                    case LiveRequestType.REQ_REFRESH_ANIMAT:
                        //点击处理对方逻辑
                        item_nametv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (rl_voicebtn.getVisibility() == View.VISIBLE) {
                                    rl_voicebtn.setVisibility(View.GONE);
                                    Drawable nav_up = context.getResources().
                                            getDrawable(R.mipmap.select_downicon);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    item_nametv.setCompoundDrawables(null, null, nav_up, null);
                                } else {
                                    rl_voicebtn.setVisibility(View.VISIBLE);
                                    Drawable nav_up = context.getResources().
                                            getDrawable(R.mipmap.select_down_up);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    item_nametv.setCompoundDrawables(null, null, nav_up, null);
                                }
                            }
                        });
                        // The new switch value is what gets reported; for example, if the switch
                        // was true it becomes false, the icon becomes ic_voice_on, and the
                        // listener receives (uid, false).
                        rl_voicebtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                boolean volumeStatus;
                                if (item.isVolumeSwitch()) {
                                    volumeStatus = false;
                                    iv_voicestatus.setImageResource(R.mipmap.ic_voice_on);
                                    item.setVolumeSwitch(false);
                                } else {
                                    volumeStatus = true;
                                    iv_voicestatus.setImageResource(R.mipmap.ic_voice_off);
                                    item.setVolumeSwitch(true);
                                }
                                if (roomVolumeSwitchListener != null) {
                                    roomVolumeSwitchListener.onVolumeSwitch(item.getUid(), volumeStatus);
                                }
                            }
                        });
                        int adapterPosition = holder.getAdapterPosition();
                        // Without a surface the labels are hidden, and the break skips the overlay
                        // toggle below.
                        if (item.getSurfaceView() != null) {
                            showVoiceName(voiceParentTv, studentNameTv);
                        } else {
                            hideVoiceName(voiceParentTv, studentNameTv);
                            break;
                        }

                        // The toggle applies only when the bound position still equals the
                        // holder's current adapter position.
                        if (position == adapterPosition) {
                            // A new runnable is made only on the showing path, so on the hiding
                            // path the field still holds the one posted earlier and
                            // removeCallbacks can cancel it.
                            if (!item.isAlreadyShow()) {
                                controlBarDismissRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        item_statusll.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_out));
                                        item_statusll.setVisibility(View.GONE);
                                        rl_voicebtn.setVisibility(View.GONE);
                                        showVoiceName(voiceParentTv, studentNameTv);
                                        item.setAlreadyShow(false);
                                    }
                                };
                            }

                            // alreadyShow true means the overlay is up: hide it now and restore
                            // the labels.
                            if (item.isAlreadyShow()) {
                                mHandler.removeCallbacks(controlBarDismissRunnable);
                                item_statusll.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_out));
                                item_statusll.setVisibility(View.GONE);
                                rl_voicebtn.setVisibility(View.GONE);
                                showVoiceName(voiceParentTv, studentNameTv);
                                item.setAlreadyShow(false);
                            } else {
                                // Shows the overlay, hides the labels under it, and schedules the
                                // runnable to undo both after 5 * 1000 = 5000 ms.
                                item.setAlreadyShow(true);
                                mHandler.removeCallbacks(controlBarDismissRunnable);
                                item_statusll.setVisibility(View.VISIBLE);
                                item_statusll.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_in));
                                mHandler.postDelayed(controlBarDismissRunnable, 5 * 1000);
                                hideVoiceName(voiceParentTv, studentNameTv);
                            }
                        } else {
                            // A stale position only closes a visible overlay and leaves
                            // alreadyShow as it is.
                            if (item_statusll.getVisibility() == View.VISIBLE) {
                                item_statusll.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_out));
                                item_statusll.setVisibility(View.GONE);
                                rl_voicebtn.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Closes the overlay whatever its state and resets alreadyShow, so the next
                    // animate payload opens it again.
                    case LiveRequestType.REQ_REFRESH_HIDEOTHER:
                        item_statusll.setAnimation(AnimationUtils.loadAnimation(context, R.anim.top_out));
                        item_statusll.setVisibility(View.GONE);
                        rl_voicebtn.setVisibility(View.GONE);
                        showVoiceName(voiceParentTv, studentNameTv);
                        item.setAlreadyShow(false);
                        break;
                }
            }
        }
    }

    private void showVoiceName(TextView voiceParentTv, TextView studentNameTv) {
        voiceParentTv.setVisibility(View.VISIBLE);
        studentNameTv.setVisibility(View.VISIBLE);
    }

    private void hideVoiceName(TextView voiceParentTv, TextView studentNameTv) {
        voiceParentTv.setVisibility(View.GONE);
        studentNameTv.setVisibility(View.GONE);
    }
}

/*
 * Shows a list of MusicEntity items in a non-cancelable dialog sized to 60% of the screen width
 * and the full screen height, and reports the picked item through OnMusicSelectListener. Callers
 * fill it through setMusic and setTv_danceName, which each show the dialog first so that onCreate
 * has built the views and adapter before they are touched. Tapping a row child marks that row
 * through the adapter, then hands the entity to the listener and asks it to dismiss; the close
 * icon only asks the listener, so the dialog never hides itself.
 */
package com.brilafen.teacher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.teacher.R;
import com.brilafen.teacher.room.adapter.MusicListAdapter;
import com.brilafen.teacher.room.entity.MusicEntity;

import java.util.ArrayList;
import java.util.List;

public class RoomMusicDialog extends Dialog {

    private Context context;
    private DialogBtnClickListener mClickListener;

    private RecyclerView rv_list;
    private ImageView iv_closemusic;
    private TextView tv_danceName;

    /**
     * Created up front so the adapter built in initViews receives a non-null list; setMusic
     * refills this same instance, and row positions in the click handler index into it.
     */
    private List<MusicEntity> mMusicEntities  = new ArrayList<>();

    private MusicListAdapter   adapterMusic;

    /**
     * Uses the load_dialog style; the second constructor lets the caller choose the theme.
     */
    public RoomMusicDialog(@NonNull Context context) {
        super(context, R.style.load_dialog);
        this.context = context;
    }

    public RoomMusicDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setMusicSelectListener(OnMusicSelectListener musicSelectListener) {
        this.musicSelectListener = musicSelectListener;
    }

    private OnMusicSelectListener musicSelectListener;

    public interface OnMusicSelectListener {
        void onMusicSelectListener(MusicEntity music);
        void dismissDialog();
    }


    public void setOnBtnClickListener(DialogBtnClickListener listener) {
        this.mClickListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_musiclayout);
        Window window = this.getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        Display d = wm.getDefaultDisplay();
        // On a 1920x1080 landscape display this gives a width of 1152 and a height of 1080, the
        // full display height.
        lp.width = (int) (d.getWidth() * 0.60);
        lp.height = d.getHeight();
        window.setAttributes(lp);
        // Back presses and outside touches do not close the dialog, so closing goes through the
        // close icon or a row tap.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        rv_list = findViewById(R.id.rv_list);
        iv_closemusic = findViewById(R.id.iv_closemusic);
        tv_danceName = findViewById(R.id.tv_danceName);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        rv_list.setLayoutManager(layoutManager);
        adapterMusic = new MusicListAdapter(context, mMusicEntities);
        rv_list.setAdapter(adapterMusic);
        adapterMusic.setOnItemChildClickListener(onItemChildClickListener);
        iv_closemusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (musicSelectListener != null) {
                    musicSelectListener.dismissDialog();
                }
            }
        });

    }

    private BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is marked before the listener check, so the check shows even when no
            // listener is set.
            adapterMusic.singleCheck(position);
            if (musicSelectListener != null) {
                musicSelectListener.onMusicSelectListener(mMusicEntities.get(position));
                musicSelectListener.dismissDialog();
            }

        }
    };


    public void  setTv_danceName(String title){
        // show() triggers onCreate on first display, which is where tv_danceName is assigned;
        // calling setText before that would hit a null view.
        if (!isShowing()) {
            show();
        }
        if (!TextUtils.isEmpty(title)){
            // Shows the first three space-separated parts joined together
            String[] parts = title.split(" ");
            // Titles with fewer than three parts leave the previous text in place; for example "A
            // B C D" shows "ABC", and "A  B C" splits into A, empty, B, C and shows "AB".
            if (parts.length >= 3) {
                String joined = parts[0] + parts[1] + parts[2];
                tv_danceName.setText(joined);
            }
        }
    }

    public void setMusic(List<MusicEntity> list) {
        if (!isShowing()) {
            show();
        }
        // The list object handed to the adapter in initViews is kept and refilled rather than
        // reassigned, then notifyDataSetChanged redraws the rows.
        mMusicEntities.clear();
        mMusicEntities.addAll(list);
        adapterMusic.notifyDataSetChanged();
    }

}

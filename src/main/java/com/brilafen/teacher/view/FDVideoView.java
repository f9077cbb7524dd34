/*
 * Frame layout that inflates a video layout holding a SurfaceView and an audio-status icon. The
 * surface is handed to callers to render into, and setAudioStatus switches the icon between muted
 * and open. The user id is only stored and returned here, so callers can tell which user a view
 * belongs to.
 */
package com.brilafen.teacher.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.brilafen.teacher.R;

public class FDVideoView extends FrameLayout {
    private SurfaceView mVideoView;
    private ImageView mIvAudio;
    private Context mContext;
    private int mUserId;

    public FDVideoView(@NonNull Context context) {
        this(context, null);
    }

    public FDVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FDVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init(){
        // With attachToRoot true the call returns this view, so the lookups below search the
        // inflated children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fd_video_view, this, true);
        mVideoView = (SurfaceView)view.findViewById(R.id.video_view);
        mIvAudio = (ImageView)view.findViewById(R.id.iv_audio);
    }

    public void setAudioStatus(boolean mute){
        // true shows the muted icon and false shows the open icon.
        mIvAudio.setImageResource(mute ? R.mipmap.ic_audio_mute : R.mipmap.ic_autio_open);
    }

    public SurfaceView getmVideoView() {
        return mVideoView;
    }

    public int getmUserId() {
        return mUserId;
    }

    public void setmUserId(int mUserId) {
        this.mUserId = mUserId;
    }
}

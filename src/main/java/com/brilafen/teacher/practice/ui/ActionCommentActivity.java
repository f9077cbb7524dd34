/*
 * Plays a video from a fixed path in a VideoView and, on a worker thread, extracts one thumbnail
 * per second into a horizontal strip that the user can drag to seek. A Handler loop polls the
 * playback position every second and keeps both the time label and the capture time (currentTime,
 * videoPauseTime) current. Tapping the comment text grabs the frame at that time and opens a
 * bottom dialog for drawing on it and writing text. Confirmed comments are kept in listedit, shown
 * in rv_comment, and counted in rightword_tx. A Timer scrolls the strip by one thumbnail each
 * second during playback, and onDestroy stops playback, extraction, both handlers and the timer,
 * then deletes the thumbnail folder.
 */
package com.brilafen.teacher.practice.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.CommentEditAdapter;
import com.brilafen.teacher.adpter.VideoImageListAdapter;
import com.brilafen.teacher.practice.model.CommentEditModel;
import com.brilafen.teacher.practice.presenter.ActionCommentPresenter;
import com.brilafen.teacher.utils.videoutils.ExtractFrameWorkThread;
import com.brilafen.teacher.utils.videoutils.ExtractVideoInfoUtil;
import com.brilafen.teacher.utils.videoutils.PictureUtils;
import com.brilafen.teacher.utils.videoutils.UIUtil;
import com.brilafen.teacher.utils.videoutils.VideoEditInfo;
import com.brilafen.teacher.view.CommonDialog;
import com.brilafen.teacher.view.HandWriteView;
import com.brilafen.teacher.view.LinesEditView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ActionCommentActivity extends RxBaseActivity<ActionCommentPresenter> {
    @BindView(R.id.uVideoView)
    VideoView mVideoView;
    @BindView(R.id.commonback_ll)
    LinearLayout commonback_ll;
    @BindView(R.id.common_titletx)
    TextView common_titletx;
    @BindView(R.id.rightword_tx)
    TextView rightword_tx;
    @BindView(R.id.commentcotent_tv)
    TextView commentcotent_tv;
    @BindView(R.id.video_timeshow)
    TextView video_timeshow;
    @BindView(R.id.iv_palyvideo)
    ImageView iv_palyvideo;
    @BindView(R.id.rv_comment)
    RecyclerView rv_comment;
    @BindView(R.id.glary_rvlist)
    RecyclerView mRecyclerView;
    private Context context;
    /**
     * Shared by the activity and editAdapter: every add, edit or delete changes this list in place
     * and then refreshes the adapter.
     */
    private List<CommentEditModel> listedit = new ArrayList<>();
    private CommentEditAdapter editAdapter;
    CommonDialog dialog;
    VideoImageListAdapter adapter;
    /**
     * timesecond starts at the video length in whole seconds and is counted down by the scroll
     * timer.
     */
    int timesecond = 0, imageNum = 0;
    private Timer timer;
    private List<VideoEditInfo> lists = new ArrayList<>();
    /**
     * Width in pixels of one thumbnail (39dp, the same as the extraction width). It serves as the
     * auto-scroll step per second and as the pixels-per-second factor when a drag is turned into a
     * seek time.
     */
    int removeX;
    /**
     * currentTime is the last polled playback position in ms. seekPosition is the last position in
     * ms sought by dragging the strip.
     */
    int currentTime, seekPosition;
    /**
     * currentTime formatted by updateTime; it becomes the time label of a newly captured comment.
     */
    String videoPauseTime;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_ationcomment;
    }

    @Override
    protected void init() {
        context = this;
        common_titletx.setText("动作点评");
        rightword_tx.setVisibility(View.VISIBLE);
        iv_palyvideo.setImageResource(R.mipmap.ic_video_play);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_comment.setLayoutManager(manager);
        editAdapter = new CommentEditAdapter(context, listedit);//编辑点评列表
        rv_comment.setAdapter(editAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));// 数字轴
        adapter = new VideoImageListAdapter(context, lists);//数字轴
        mRecyclerView.setAdapter(adapter);
        // Inside this callback, adapter is the callback parameter (the comment list adapter), not
        // the thumbnail adapter field. Edit reopens the dialog with the stored bitmap, text and
        // time; delete removes the row and updates the count.
        editAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.edit_tv:
                        Bitmap editBitmap = listedit.get(position).getEditBitmap();
                        String content = listedit.get(position).getContent();
                        String timestr = listedit.get(position).getTime();
                        showDialog(true, editBitmap, content, timestr, position);
                        break;
                    case R.id.delete_tv:
                        listedit.remove(position);
                        adapter.notifyDataSetChanged();
                        rightword_tx.setText(listedit.size() + "");
                        break;
                }
            }
        });
        initData();
    }

    private void initData() {
        path = "http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";
        mExtractVideoInfoUtil = new ExtractVideoInfoUtil(path);
        // Length in ms, read as a string and parsed, so extraction must succeed before anything
        // else. Example: 65400 ms gives timesecond 65 and 65 frames to extract.
        duration = Long.valueOf(mExtractVideoInfoUtil.getVideoLength());
        timesecond = (int) duration / 1000;
        imageNum = (int) duration / 1000;
        removeX = UIUtil.dip2px(context, 39);
        OutPutFileDirPath = PictureUtils.getSaveEditThumbnailDir(context);
        int extractW = UIUtil.dip2px(context, 39);
        int extractH = UIUtil.dip2px(context, 55);
        // Frames cover 0 to duration, one per second. mUIHandler appends each VideoEditInfo to the
        // strip as it arrives with message what 0.
        mExtractFrameWorkThread = new ExtractFrameWorkThread(extractW, extractH, mUIHandler, path, OutPutFileDirPath, 0, duration, (int) duration / 1000);
        mExtractFrameWorkThread.start();
        mRecyclerView.setOnTouchListener(onTouchListener);
        //设置播放加载路径
        mVideoView.setVideoPath(path);
        // Once prepared, every finished seek restarts playback. A drag therefore pauses on
        // touch-down, and each seekTo made while moving resumes playback once the seek lands.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        Log.d("mVideoView","------ok----real---start-----");
                        videoStart();
                    }
                });
            }
        });
        timer = new Timer();
        // 每秒滚动一格缩略图轴，5s 后开始
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timesecond--;
                if (timesecond >= 0) {
                    // Auto-scroll only while playing and not being dragged, so it does not move
                    // the strip under the user's finger. The views are touched on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isTouching && mVideoView != null && mVideoView.isPlaying()) {
                                mRecyclerView.smoothScrollBy(removeX, 0);
                            }
                        }
                    });
                } else {
                    timesecond = 0;
                }
            }
        }, 5000, 1000);
        // Starts playback and, through videoStart, the one-second time polling loop.
        videoStart();
    }

    /**
     * Called through the click listeners installed by ActionCommentActivity_ViewBinding.
     */
    @OnClick({R.id.commonback_ll, R.id.commentcotent_tv, R.id.iv_palyvideo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commonback_ll:
                finish();
                break;
            case R.id.commentcotent_tv:
                // Frame at the last polled position. A null result means extraction failed, and
                // the dialog is not opened.
                Bitmap editBitmap = mExtractVideoInfoUtil.extractFrame(currentTime);
                if (editBitmap != null) {
                    // New-comment mode: empty text, the polled time as label, and a position of 0
                    // that is ignored when not editing.
                    showDialog(false, editBitmap, "", videoPauseTime, 0);
                } else {
                    ToastUtil.showToast("照片提取失败，请重新提取");
                }
                break;
            case R.id.iv_palyvideo:
                // The play icon shows while paused and the close icon while playing.
                if (mVideoView.isPlaying()) {
                    iv_palyvideo.setImageResource(R.mipmap.ic_video_play);
                    videoPause();
                } else {
                    iv_palyvideo.setImageResource(R.mipmap.ic_close_window);
                    videoStart();
                }
                break;
        }
    }

    /**
     * Every call posts one UPDATE_UI message, and videoTimehandle then re-posts it each second.
     */
    private void videoStart() {
        mVideoView.start();
        videoTimehandle.sendEmptyMessage(UPDATE_UI);
    }

    private void videoPause() {
        if (mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    private void addEditListData() {
        for (int i = 0; i < 5; i++) {
            CommentEditModel editModel = new CommentEditModel();
            editModel.setContent("爽肤水" + i);
            listedit.add(editModel);
        }
        editAdapter.setNewData(listedit);
    }

    /**
     * isEdit chooses between overwriting listedit[position] and appending a new entry; position
     * matters only when editing. Each call builds a new CommonDialog and stores it in dialog so
     * the close and confirm buttons can dismiss it.
     */
    private void showDialog(boolean isEdit, Bitmap bitmap, String content, String timestr, int position) {
        View view = View.inflate(context, R.layout.dialog_editcomment, null);
        dialog = new CommonDialog(context, 1, view, R.style.DialogTheme, Gravity.BOTTOM);
        HandWriteView handWriteView = view.findViewById(R.id.handwriteview);
        TextView confer_btn = view.findViewById(R.id.dialog_btn);
        LinesEditView edit_comment = view.findViewById(R.id.edit_comment);
        ImageView cancel_iv = view.findViewById(R.id.cancleedit_iv);
        ImageView close_iv = view.findViewById(R.id.close_dialog_iv);
        handWriteView.setBitmap(bitmap);
        if (isEdit) {
            handWriteView.setIsEdit(true);
            edit_comment.setContentText(content);
        } else {
            handWriteView.setIsEdit(false);
        }
        //撤销
        cancel_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Undo clears the drawing only for a new comment; in edit mode it does nothing.
                if (!isEdit) {
                    handWriteView.clear();
                }
            }
        });
        //关闭
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        //确定
        confer_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String contentText = edit_comment.getContentText();
                //保存内容
                Bitmap bm = handWriteView.getBitmap();
                // Empty text is rejected and the dialog stays open.
                if (TextUtils.isEmpty(contentText)) {
                    ToastUtil.showToast("点评内容不能为空");
                    return;
                }
                if (isEdit) {
                    listedit.get(position).setContent(contentText);
                    listedit.get(position).setEditBitmap(bm);
                    // Editing writes back the same timestr it was opened with, so a comment's time
                    // label never changes.
                    listedit.get(position).setTime(timestr);
                    editAdapter.notifyDataSetChanged();
                } else {
                    CommentEditModel editModel = new CommentEditModel();
                    editModel.setEditBitmap(bm);
                    editModel.setContent(contentText);
                    editModel.setTime(timestr);
                    listedit.add(editModel);
                    editAdapter.setNewData(listedit);
                }
                rightword_tx.setText(listedit.size() + "");
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Holds only a weak reference to the activity, so a frame delivered after the activity is gone
     * is dropped.
     */
    private final MainHandler mUIHandler = new MainHandler(this);
    /**
     * True from touch-down to touch-up on the strip; the timer's UI-thread runnable reads it to
     * skip auto-scrolling.
     */
    private boolean isTouching = false;

    /**
     * Returns false so the RecyclerView still handles the drag itself; this listener only pauses
     * and seeks.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                startX = motionEvent.getX();
                startY = motionEvent.getY();
                isTouching = true;
                videoPause();
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                RawX = motionEvent.getX();
                float y = motionEvent.getY();
                offsetX = RawX - startX;
                offsetY = y - startY;
                isTouching = false;
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                RawX = motionEvent.getX();
                int scrollXDistance = getScrollXDistance();
                // 按缩略图轴的滚动距离定位视频进度: each thumbnail, removeX pixels wide, is one second
                seekPosition = scrollXDistance * 1000 / removeX;
                mVideoView.seekTo(seekPosition);
            }
            return false;
        }
    };

    /**
     * Handles message what 0 only, whose obj is one extracted VideoEditInfo to append to the
     * thumbnail strip.
     */
    private class MainHandler extends Handler {
        private final WeakReference<ActionCommentActivity> mActivity;

        MainHandler(ActionCommentActivity activity) {
            mActivity = new WeakReference<ActionCommentActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActionCommentActivity activity = mActivity.get();
            if (activity == null) {
                return;
            }
            if (msg.what == 0) {
                if (adapter != null) {
                    VideoEditInfo videoEditInfo = (VideoEditInfo) msg.obj;
                    adapter.addData(videoEditInfo);
                }
            }
        }
    }

    /**
     * Works out the strip's total horizontal scroll by assuming every item has the first visible
     * item's width. Example: item 2 visible, width 117, left -40 gives 2 * 117 + 40 = 274 px.
     */
    private int getScrollXDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChildView = layoutManager.findViewByPosition(position);
        // No thumbnail shown yet: the strip has not scrolled.
        if (firstVisibleChildView == null) {
            return 0;
        }
        int itemWidth = firstVisibleChildView.getWidth();
        return (position) * itemWidth - firstVisibleChildView.getLeft();
    }

    private long duration;
    private String path;
    private ExtractVideoInfoUtil mExtractVideoInfoUtil;
    private String OutPutFileDirPath;
    private ExtractFrameWorkThread mExtractFrameWorkThread;
    private float RawX;
    private float startX, startY, offsetX, offsetY;

    public static final int UPDATE_UI = 1;
    /**
     * Built with no explicit Looper, so it runs on the thread that creates the activity, which is
     * the UI thread, and may touch the views.
     */
    private Handler videoTimehandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_UI) {
                // Polled once per second. currentTime and videoPauseTime can therefore trail
                // playback by up to a second, and comment capture uses them.
                currentTime = mVideoView.getCurrentPosition();
                // Local value; it hides the duration field, which holds the length read at
                // start-up.
                int duration = mVideoView.getDuration();
                videoPauseTime = updateTime(currentTime);
                String timeString = updateTime(duration);
                video_timeshow.setText(videoPauseTime + "/" + timeString);
                videoTimehandle.sendEmptyMessageDelayed(UPDATE_UI, 1 * 1000);
            }
        }
    };

    /**
     * Truncates ms to whole seconds and drops the hour field when it is zero. Examples: 3725000
     * gives "01:02:05", 65000 gives "01:05", and -1 (possible before the player is prepared) gives
     * "00:00".
     */
    private String updateTime(int time) {
        int second = time / 1000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String strTemp = null;
        if (0 != hh) {
            strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strTemp = String.format("%02d:%02d", mm, ss);
        }
        return strTemp;
    }

    /**
     * Queued messages are removed and the timer is cancelled so that no later callback touches
     * views that are being torn down. The extracted thumbnails are then deleted with their folder.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.stopPlayback();
        }
        if (mExtractVideoInfoUtil != null) {
            mExtractVideoInfoUtil.release();
        }
        if (mExtractFrameWorkThread != null) {
            mExtractFrameWorkThread.stopExtract();
        }
        mUIHandler.removeCallbacksAndMessages(null);
        videoTimehandle.removeCallbacksAndMessages(null);
        timer.cancel();
        if (!TextUtils.isEmpty(OutPutFileDirPath)) {
            PictureUtils.deleteFile(new File(OutPutFileDirPath));
        }
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    @Override
    public Context getContext() {
        return null;
    }
}

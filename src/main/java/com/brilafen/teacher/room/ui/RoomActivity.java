/*
 * Runs a teacher's live class room. It shows the local camera preview, remote student videos in a
 * grid, an elapsed-class clock, and controls for accompaniment and background music played through
 * Agora audio mixing. init reads the room and schedule from the intent and builds the RTC preview.
 * The RTC join happens only when the tips dialog's positive button is pressed, and onJoinSuccess
 * then starts background music and schedules the comment-time unmute. The presenter reports room
 * events through the RoomContact callbacks, which wrap their UI work in runOnUiThread.
 * musicStatus, backgroundMusicStatus and musicPosition are shared by the click handlers, the music
 * switch listener, the mixing-finished callback and the once-a-second clock tick, so their
 * assignment order matters.
 */
package com.brilafen.teacher.room.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.mvp.utils.LogConfig;
import com.brilafen.mvp.utils.SystemUtil;
import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.mvp.utils.statusbar.AndroidBugWorkaround;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.login.bean.RespMsgEntity;
import com.brilafen.teacher.practice.entity.PersonDataEntity;
import com.brilafen.teacher.room.adapter.LiveRoomAdapter;
import com.brilafen.teacher.room.entity.LiveEntity;
import com.brilafen.teacher.room.entity.MusicEntity;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;
import com.brilafen.teacher.room.entity.SignalEntity;
import com.brilafen.teacher.room.entity.VolumeEntity;
import com.brilafen.teacher.room.presenter.RoomPresenter;
import com.brilafen.teacher.room.presenter.contact.RoomContact;
import com.brilafen.teacher.room.utils.AgoraSignal;
import com.brilafen.teacher.utils.CalendarUtil;
import com.brilafen.teacher.utils.DividerGridItemDecoration;
import com.brilafen.teacher.view.dialog.DialogBtnClickListener;
import com.brilafen.teacher.view.dialog.DoubleSmallConfirmDialog;
import com.brilafen.teacher.view.dialog.FirstTipsDialog;
import com.brilafen.teacher.view.dialog.LoadingDialog;
import com.brilafen.teacher.view.dialog.NetInvalidDialog;
import com.brilafen.teacher.view.dialog.RoomMusicDialog;
import com.brilafen.teacher.view.dialog.SingleSmallConfirmDialog;
import com.suke.widget.SwitchButton;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so AutoSize scales this screen from a 375 dp design size measured on
 * height, and the RoomContact.IView callbacks so the presenter can report RTC, signaling and
 * network results back.
 */
public class RoomActivity extends RxBaseActivity<RoomPresenter> implements RoomContact.IView, CustomAdapt {
    /**
     * Holds the student slots: initRv fills it with four empty entries, onUserJoined writes a uid
     * and video view into the slot the presenter picks, and getRealList derives the list the
     * adapter actually shows from it and studentCount.
     */
    private List<LiveEntity> liveEntityList = new ArrayList<LiveEntity>();
    /**
     * Goes up once per successful slot assignment in onUserJoined and down once per matching slot
     * in onUserOffline; it is passed to getRealList to size the visible grid.
     */
    private int studentCount = 0;
    @BindView(R.id.rv_room)
    RecyclerView rvListRoom;
    private LoadingDialog loadingDialog;
    private RoomLiveInfoEntity roomLiveEntity;
    private SchedulesBean schedulesBean;
    private Timer mCountDownTimer;
    private CountDownTimerTask countDownTimerTask;
    private FirstTipsDialog firstTipsDialog;
    private NetInvalidDialog netInvalidDialog;
    /**
     * Counts elapsed class seconds and is shown by every clock tick. It is seeded only while zero,
     * so restarting the timer when a song is picked keeps the running count.
     */
    private int courseTime = 0;
    /**
     * Serves two roles: it receives the timer's COUNT_DOWN_REQUEST ticks, and it runs the delayed
     * control-bar, playback and unmute runnables. onDestroy clears all of these at once.
     */
    private CountDownHandler mHandler = new CountDownHandler(this);
    @BindView(R.id.switch_music)
    SwitchButton switchMusic;
    @BindView(R.id.ivbtn_quit)
    Button ivbtnQuit;
    @BindView(R.id.musicprestime_iv)
    TextView musicprestimeIv;
    @BindView(R.id.music_nametv)
    TextView musicNametv;
    @BindView(R.id.choose_music)
    RelativeLayout choose_music;
    @BindView(R.id.rl_controll_content)
    RelativeLayout rlControllContent;
    @BindView(R.id.iv_repalymusic)
    ImageView ivRepalymusic;
    @BindView(R.id.iv_palymusic)
    ImageView ivPalymusic;
    @BindView(R.id.fl_self)
    FrameLayout flSelf;
    @BindView(R.id.room_musicpresbar)
    ProgressBar roomMusicpresbar;
    @BindView(R.id.roomPreeTime_tv)
    TextView roomPreeTime_tv;
    @BindView(R.id.room_selectmusic)
    ImageView roomSelectmusic;
    /**
     * Start position in milliseconds, as returned by Agora's getAudioMixingCurrentPosition, that
     * is handed to mPresenter.playMusic. It is reset to zero on replay, on a new selection, on a
     * new music list and when mixing finishes.
     */
    private int musicPosition = 0;
    private int musicTotalPosition;
    /**
     * True while the accompaniment counts as playing. The clock tick reads it to refresh the
     * progress bar, and the switch listener reads it to decide whether to pause the accompaniment
     * first.
     */
    private boolean musicStatus = false;
    private MusicEntity currentMusic;
    private MusicEntity backgroundMusic;
    /**
     * Tracks whether the background track was started, so that switching the switch off stops
     * mixing only when background music is what is mixing.
     */
    private boolean backgroundMusicStatus;
    private int[] screenWH;
    private LiveRoomAdapter liveRoomAdapter;
    /**
     * Index of the last tapped tile, with -1 meaning none; a second tap on the same index hides
     * the control bar.
     */
    private int lastClickPosition = -1;
    private SurfaceView mLocalView;
    private SingleSmallConfirmDialog dialogCantexit;
    private String experience_class;
    public static final String REQ_PARAMS_LIVE = "req_params_live";
    public static final String REQ_PARAMS_COURSE = "req_params_course";
    /**
     * Used both as the intent key and as the value that marks an experience class, so the mode
     * checks compare experience_class against this constant.
     */
    public static final String REQ_EXPERIENCE_CLASS = "experience_class";
    /**
     * These four strings are partial-refresh payloads passed to notifyItemChanged, so the adapter
     * can update one aspect of a tile instead of rebinding it.
     */
    public static final String REQ_REFRESH_ANIMAT = "req_refresh_animat";
    public static final String REQ_REFRESH_HIDENOTHER = "req_refresh_hideother";
    public static final String REQ_REFRESH_VOICE = "req_refresh_voice";
    public static final String REQ_REFRESH_NAME = "req_refresh_name";

    private BaseQuickAdapter.OnItemChildClickListener mItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.item_room:
                    List<LiveEntity> dataList = adapter.getData();
                    // When the bar is hidden, a tap slides it in, hides the standalone clock text
                    // and restarts the 5 s auto-hide. Removing the old callback first keeps a
                    // stale timer from hiding the bar early.
                    if (rlControllContent.getVisibility() == View.GONE) {
                        Animation animation = AnimationUtils.loadAnimation(RoomActivity.this, R.anim.bottom_in);
                        rlControllContent.setAnimation(animation);
                        rlControllContent.setVisibility(View.VISIBLE);
                        mHandler.removeCallbacks(controlBarDismissRunnable);
                        mHandler.postDelayed(controlBarDismissRunnable, 5000);
                        roomPreeTime_tv.setVisibility(View.GONE);
                    } else {
                        // With the bar already visible, tapping the same tile again hides it,
                        // while tapping another tile only pushes the auto-hide back another 5 s.
                        if (lastClickPosition == position) {
                            hideControlBar();
                        } else {
                            mHandler.removeCallbacks(controlBarDismissRunnable);
                            mHandler.postDelayed(controlBarDismissRunnable, 5000);
                        }
                    }
                    // Recorded after the branch, so the next tap is compared with this one.
                    lastClickPosition = position;
                    liveRoomAdapter.reFreshItemAnimation(position);
                    hideOtherItemAnimation(dataList, position);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends the HIDENOTHER payload to every row except the tapped one, which reFreshItemAnimation
     * has just refreshed. For a 3-item list and position 1, rows 0 and 2 get the payload.
     */
    private void hideOtherItemAnimation(List<LiveEntity> dataList, int position) {
        for (int i = 0; i < dataList.size(); i++) {
            if (position != i) {
                liveRoomAdapter.notifyItemChanged(i, REQ_REFRESH_HIDENOTHER);
            }
        }
    }

    private Runnable controlBarDismissRunnable = new Runnable() {
        @Override
        public void run() {
            hideControlBar();
        }
    };

    /**
     * Removing the pending runnable first keeps a later timer from hiding again after a manual
     * hide. Resetting lastClickPosition means the next tap will not be read as a second tap on the
     * same tile.
     */
    private void hideControlBar() {
        mHandler.removeCallbacks(controlBarDismissRunnable);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
        rlControllContent.setAnimation(animation);
        rlControllContent.setVisibility(View.GONE);
        roomPreeTime_tv.setVisibility(View.VISIBLE);
        lastClickPosition = -1;
    }

    /**
     * Asks the presenter for an unmute-others message and sends it to the room's channel with no
     * extra callback. onJoinSuccess schedules it for the schedule's comment time.
     */
    private Runnable openOthersAudioRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPresenter != null) {
                String msg = mPresenter.muteOthersAudio(false);
                mPresenter.sendChannelMsg(roomLiveEntity.getChannel_name(), msg, null);
            }
        }
    };

    @OnClick({R.id.ivbtn_quit, R.id.iv_repalymusic, R.id.iv_palymusic, R.id.music_nametv, R.id.room_selectmusic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivbtn_quit:
                leaveChannel();
                break;
            case R.id.iv_repalymusic:
                // Replay always rewinds to zero. It restarts at once only when background music is
                // off and a track with a URL is selected; otherwise only the rewind takes effect,
                // and the next play starts from the beginning.
                musicPosition = 0;
                if (!backgroundMusicStatus && currentMusic != null && !TextUtils.isEmpty(currentMusic.getUrl())) {
                    musicStatus = true;
                    mPresenter.playMusic(currentMusic, musicPosition);
                    ivPalymusic.setImageResource(R.mipmap.room_pauseicon);
                }
                break;
            case R.id.iv_palymusic:
                playMusic(!musicStatus);
                break;
            case R.id.music_nametv:
            case R.id.room_selectmusic:
                getMusicList();
                break;
            default:
                break;
        }
    }

    /**
     * Picks the experience-class music request or the per-class request. Either way the result
     * comes back asynchronously through showMusic.
     */
    private void getMusicList() {
        if (REQ_EXPERIENCE_CLASS.equals(experience_class)) {
            mPresenter.getExperienceMusic();
        } else {
            mPresenter.getMusic(roomLiveEntity.getClass_id());
        }
    }

    /**
     * With no selected track or no URL, any play or pause request opens the music list instead.
     */
    private void playMusic(boolean isPlay) {
        if (currentMusic != null && !TextUtils.isEmpty(currentMusic.getUrl())) {
            if (isPlay) {
                // Turning the switch off runs mCheckedChangeListener, which stops the background
                // mix before the accompaniment starts.
                if (backgroundMusicStatus) {
                    switchMusic.setChecked(false);//取消背景音乐的提示避免伴奏
                }
                // Playback and the musicStatus update happen 500 ms later, after the background
                // mix was stopped. Until then the clock tick still sees the old musicStatus.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {//延时
                        mPresenter.playMusic(currentMusic, musicPosition);
                        musicStatus = isPlay;
                        ivPalymusic.setImageResource(R.mipmap.room_pauseicon);
                    }
                }, 500);
            } else {
                // Pausing stores the current mixing position before stopping, so the next play
                // resumes from it. Turning the switch back on restarts background music through
                // the switch listener. musicStatus is assigned before setChecked(true), because the
                // listener reads it: still true, it would pause again and overwrite the position.
                musicPosition = mPresenter.getRtcEngine().getAudioMixingCurrentPosition();
                mPresenter.getRtcEngine().stopAudioMixing();
                ivPalymusic.setImageResource(R.mipmap.room_playicon);
                musicStatus = isPlay;
                switchMusic.setChecked(true);
            }
        } else {
            getMusicList();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_room;
    }

    @Override
    protected void init() {
        // Hides the system navigation bar first. Several dialog callbacks below call
        // hideBottomUIMenu again, because dialogs can bring the bar back.
        hideBottomUIMenu();
        roomLiveEntity = getIntent().getParcelableExtra(REQ_PARAMS_LIVE);
        schedulesBean = getIntent().getParcelableExtra(REQ_PARAMS_COURSE);
        experience_class = getIntent().getStringExtra(REQ_EXPERIENCE_CLASS);//体验课标识

        // Without both parcelables the method returns before any dialog, RTC or list setup,
        // leaving the screen unconfigured.
        if (null == roomLiveEntity || null == schedulesBean) {
            return;
        }
        // Only the first background track is used; a null or empty list leaves backgroundMusic
        // null.
        if (roomLiveEntity.getBackground_music() != null && roomLiveEntity.getBackground_music().size() > 0) {//背景音乐>0
            backgroundMusic = roomLiveEntity.getBackground_music().get(0);
        }
        screenWH = SystemUtil.getRealRemoveScreenWH(this);
        // initDialog must come before onSuccessLive, because onSuccessLive hands the preview view
        // to firstTipsDialog.
        initDialog();
        mHandler.postDelayed(controlBarDismissRunnable, 5000);
        switchMusic.setOnCheckedChangeListener(mCheckedChangeListener);
        onSuccessLive(roomLiveEntity);
        initRv();
        // Cancelling any earlier timer before starting keeps two timers from ticking the clock at
        // once.
        stopCountDown();
        startCountDown();
    }

    private void initDialog() {
        loadingDialog = new LoadingDialog(this);
        firstTipsDialog = new FirstTipsDialog(this);
        // The dialog is shown here. Joining the RTC channel waits for its positive button, which
        // also attaches the preview that onSuccessLive created.
        firstTipsDialog.show();
        firstTipsDialog.setInstructionText(roomLiveEntity.getTeaching_instructions());//教师指引
        firstTipsDialog.setOnBtnClickListener(new DialogBtnClickListener() {

            @Override
            public void onPositive(View view) {
                flSelf.addView(mLocalView);
                mPresenter.joinChannel(roomLiveEntity.getLive_token(), roomLiveEntity.getChannel_name(), "", mPresenter.getUserId());
            }

            @Override
            public void onNavigate(View view) {
            }
        });
    }

    private void initRv() {
        // Creates four placeholder slots that onUserJoined fills. Slot selection is done by
        // mPresenter.getPosition.
        for (int i = 0; i < 4; i++) {
            liveEntityList.add(new LiveEntity());
        }
        // Uses the same span rule as the later refreshes, so four entries give two columns.
        refreshLayoutManager(liveEntityList);
        liveRoomAdapter = new LiveRoomAdapter(this, liveEntityList);
        rvListRoom.setAdapter(liveRoomAdapter);
        liveRoomAdapter.setScreenWH(screenWH);
        liveRoomAdapter.setOnRoomVolumeSwitchListener(onRoomVolumeSwitchListener);
        liveRoomAdapter.setOnItemChildClickListener(mItemChildClickListener);
        rvListRoom.addItemDecoration(new DividerGridItemDecoration(this));
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Seeds elapsed time from the schedule. For example, server_time 1060 and start_time 1000
        // give 60, so the first tick shows 61 seconds formatted by CalendarUtil.formatMS.
        if (courseTime == 0) {
            courseTime = schedulesBean.getServer_time() - schedulesBean.getStart_time();
        }
        // A daemon Timer whose task only posts a message. The UI update runs on the handler's
        // thread, with the first tick after 500 ms and then one every 1000 ms.
        mCountDownTimer = new Timer(true);
        countDownTimerTask = new CountDownTimerTask();
        mCountDownTimer.schedule(countDownTimerTask, 500, 1000);
    }

    /**
     * 结束倒计时
     */
    private void stopCountDown() {
        // Cancelling stops future tasks only. A tick message already queued on mHandler is still
        // handled.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /******************RTC歌唱相关******************/
    private void onSuccessLive(RoomLiveInfoEntity entity) {
        if (entity != null) {
            int uid = mPresenter.getUserId();
            String channel_name = entity.getChannel_name();

            // The presenter is initialised first, because getRtcEngine and getWorkerThread below
            // depend on it.
            mPresenter.init(getApplicationContext(), entity);
            mLocalView = RtcEngine.CreateRendererView(this);
            // Both z-order flags keep the preview SurfaceView drawn above other surfaces in the
            // window, such as the students' video views.
            mLocalView.setZOrderOnTop(true);
            mLocalView.setZOrderMediaOverlay(true);
            firstTipsDialog.setLocalView(mLocalView);
            // Binds the local camera to the preview in crop-to-fill mode under the teacher's own
            // uid, then starts the preview through the worker thread before the channel is joined.
            mPresenter.getRtcEngine().setupLocalVideo(new VideoCanvas(mLocalView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
            mPresenter.getWorkerThread().preview(true, mLocalView, uid);
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onSignalLoginSuccess(int uid, int fd) {
    }

    @Override
    public void onSignalLoginFail(int code) {
    }

    @Override
    public void logout(int code) {

    }

    @Override
    public void onJoinSuccess(String channel, int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Turns the switch on and starts background music once the channel is joined, as
                // long as a background track with a URL exists.
                if (backgroundMusic != null && !TextUtils.isEmpty(backgroundMusic.getUrl())) {//加入后背景音乐播放
                    switchMusic.setChecked(true);
                    backgroundMusicStatus = true;
                    mPresenter.playBackgroundMusic(backgroundMusic);
                }
                //到点评时间后发送通道消息 打开其他人的声音
                int currentSecond = (int) (System.currentTimeMillis() / 1000);
                int delaySeconds = schedulesBean.getComment_time() - currentSecond;
                mHandler.postDelayed(openOthersAudioRunnable, delaySeconds > 0 ? delaySeconds * 1000 : 0);
            }
        });
    }

    @Override
    public void onUserMuteAudio(int uid, boolean muted) {

    }

    /**
     * Static, holding only a WeakReference, so queued ticks do not keep a destroyed activity
     * reachable; each tick checks the reference first.
     */
    private static class CountDownHandler extends Handler {
        private WeakReference<RoomActivity> weakAct;
        public static final int COUNT_DOWN_REQUEST = 291;

        public CountDownHandler(RoomActivity roomActivity) {
            weakAct = new WeakReference<RoomActivity>(roomActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            RoomActivity activity = weakAct.get();
            switch (msg.what) {
                case COUNT_DOWN_REQUEST:
                    if (null == activity) {
                        return;
                    }
                    // Advances the clock by one second and writes it to both the control-bar label
                    // and the standalone label.
                    activity.courseTime++;
                    activity.musicprestimeIv.setText(CalendarUtil.formatMS(activity.courseTime));
                    activity.roomPreeTime_tv.setText(CalendarUtil.formatMS(activity.courseTime));
                    LogConfig.d("COUNTDOWN", String.valueOf(activity.courseTime));
                    // While the accompaniment plays, each tick also refreshes musicPosition from
                    // the engine. That is why pausing resumes from the last tick or the pause
                    // itself.
                    if (activity.musicStatus) {//歌唱状态开始计算伴奏进度
                        activity.musicPosition = activity.mPresenter.getRtcEngine().getAudioMixingCurrentPosition();
                        activity.musicTotalPosition = activity.mPresenter.getRtcEngine().getAudioMixingDuration();
                        // Progress is a whole percent. Position 30000 ms of 120000 ms gives
                        // 3000000 / 120000 = 25; a zero duration skips the update to avoid
                        // division by zero.
                        if (activity.musicTotalPosition != 0) {
                            int progress = (activity.musicPosition * 100) / activity.musicTotalPosition;
                            Log.e("MUSIC_PROGRESS", String.valueOf(progress));
                            activity.roomMusicpresbar.setProgress(progress);
                        }
                    }
                    break;
            }
        }

    }

    private void leaveChannel() {
        // Experience classes go straight to the quit confirmation with an empty tip.
        if (REQ_EXPERIENCE_CLASS.equals(experience_class)) {//体验课程弹框不会提示课程已结束
            showQuitDialog("");//兼容体验课程直接退出
        } else {
            int currentSecond = (int) (System.currentTimeMillis() / 1000);
            // Compares the published end time with the current epoch second. Before the end, the
            // single-button warning dialog is configured and the method returns without offering
            // quit.
            if (schedulesBean.getPub_end_time() > currentSecond) {//课程没完成点击提示
                if (dialogCantexit == null) {
                    dialogCantexit = new SingleSmallConfirmDialog(this);
                }
                dialogCantexit.setAllContent(getString(R.string.warning), getString(R.string.course_warning), getString(R.string.ok), true);
                dialogCantexit.setBtnCallback(btnCallback);
                return;
            }
            // After the end time, the quit confirmation carries the class-finished tip.
            showQuitDialog(getString(R.string.class_finish));
        }

    }

    private void showQuitDialog(String tips) {
        // A new confirmation dialog is built on each call; its positive button goes to
        // mLogoutConfirmListener.
        new DoubleSmallConfirmDialog.DConfirmBuilder().setContext(this).setTitle(getString(R.string.warning))
                .setPositive(getString(R.string.sure_exit)).setNavigate(getString(R.string.cancle)).setTipDesc(tips)
                .setmClickListener(mLogoutConfirmListener).build().show();
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onError(String name, int err, String msg) {
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Remote uids above 900000000 are ignored, so they get neither a video view nor a
                // slot.
                if (uid > 900000000) {//不显示此范围以外的uid
                    return;
                }
                SurfaceView surfaceView = RtcEngine.CreateRendererView(RoomActivity.this);
                // The remote renderer is bound before the slot lookup. When getPosition returns
                // -1, the canvas is set up but no tile shows it and studentCount is unchanged.
                mPresenter.getRtcEngine().setupRemoteVideo(new VideoCanvas(surfaceView, VideoCanvas.RENDER_MODE_FIT, uid));
                int index = mPresenter.getPosition(liveEntityList, uid);
                if (index != -1) {
                    liveEntityList.get(index).setUid(uid);
                    liveEntityList.get(index).setSurfaceView(surfaceView);
                    studentCount++;
                    // The visible list and grid span are rebuilt from the slot list and the new
                    // count, and the student's name is requested afterwards; it arrives in
                    // showStudent.
                    List<LiveEntity> entityList = mPresenter.getRealList(liveEntityList, studentCount);
                    refreshLayoutManager(entityList);
                    liveRoomAdapter.setNewData(entityList);
                    mPresenter.getStudent(uid);
                }
            }
        });
    }

    @Override
    public void showStudent(PersonDataEntity studentEntity) {
        // Matches by uid against the adapter's current data, names only the first match, and
        // refreshes just the name through the REQ_REFRESH_NAME payload.
        if (studentEntity == null) {
            return;
        }
        List<LiveEntity> listData = liveRoomAdapter.getData();
        for (int i = 0;i<listData.size();i++){
            if (listData.get(i).getUid() == studentEntity.getUid()) {
                liveRoomAdapter.getItem(i).setName(studentEntity.getName());
                liveRoomAdapter.notifyItemChanged(i,REQ_REFRESH_NAME);
                break;
            }
        }
    }

    @Override
    public void onUserOffline(final int uid, int reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every slot with the leaving uid loses its video view but keeps its uid. Each
                // match decrements studentCount before the visible list and span are recomputed.
                for (int i = 0; i < liveEntityList.size(); i++) {
                    if (uid == liveEntityList.get(i).getUid()) {
                        liveEntityList.get(i).setSurfaceView(null);
                        studentCount--;
                        List<LiveEntity> entityList = mPresenter.getRealList(liveEntityList, studentCount);
                        refreshLayoutManager(entityList);
                        liveRoomAdapter.setNewData(entityList);
                    }
                }
            }
        });
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {

    }

    @Override
    public void onConnectionInterrupted() {
        // Interruption and loss both lead to the same reconnect dialog.
        showNetError();
    }

    @Override
    public void onConnectionLost() {
        showNetError();
    }

    @Override
    public void onAudioMixingFinished() {
        // Resets the accompaniment to stopped at position zero and turns the switch on. Because
        // musicStatus is already false, the switch listener restarts only background music.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ivPalymusic.setImageResource(R.mipmap.room_playicon);
                musicPosition = 0;
                musicStatus = false;
                switchMusic.setChecked(true);
                LogConfig.e("AudioMixing", "finished");
            }
        });
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onNetworkQuality(int uid, int uplinkQuality, int downlinkQuality) {
    }

    @Override
    public void onMessageInstantReceive(final String account, final int uid, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The parsed message is ignored if it is not valid JSON, and only volume actions
                // are handled.
                SignalEntity signalEntity = JsonParseUtil.fromJsonObject(msg, SignalEntity.class);
                Log.e("RECIEVE_VOLUME", msg);
                if (signalEntity == null) {
                    return;
                }
                if (signalEntity.getAction().equals(AgoraSignal.ACTION_VOLUME)) {
                    List<LiveEntity> datas = liveRoomAdapter.getData();
                    VolumeEntity volumeEntity = JsonParseUtil.fromJsonObject(signalEntity.getParams(), VolumeEntity.class);
                    if (volumeEntity == null) {
                        return;
                    }
                    for (int i = 0; i < datas.size(); i++) {
                        LiveEntity liveEntity = datas.get(i);
                        // The sender account is parsed as an int uid, and Integer.parseInt throws
                        // NumberFormatException for a non-numeric account. Every tile with that
                        // uid gets the new volume through the REQ_REFRESH_VOICE payload.
                        if (liveEntity.getUid() == (Integer.parseInt(account))) {
                            liveEntity.setVolume(volumeEntity.getVolume());
                            liveRoomAdapter.notifyItemChanged(i, REQ_REFRESH_VOICE);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same exit checks as the quit button; the default finish is never
        // reached.
        leaveChannel();
    }

    /********************弹框回调接口**********************/
    private DialogBtnClickListener mLogoutConfirmListener = new DialogBtnClickListener() {

        // Experience classes skip the server call and tear down directly through
        // finishLiveSuccess(null). Other classes first ask the presenter to finish the live class,
        // and teardown waits for its finishLiveSuccess callback.
        @Override
        public void onPositive(View view) {
            if (REQ_EXPERIENCE_CLASS.equals(experience_class)) {//体验课程
                finishLiveSuccess(null);
            } else {
                mPresenter.finishLive(roomLiveEntity.getClass_id());
            }
        }

        @Override
        public void onNavigate(View view) {
            // Cancelling only re-hides the navigation bar that the dialog exposed.
            hideBottomUIMenu();
        }
    };

    private void showNetError() {
        // A single dialog instance is reused and shown only if it is not already showing, so
        // repeated network events do not stack dialogs; its dismiss listener re-hides the
        // navigation bar.
        runOnUiThread(() -> {
            if (netInvalidDialog == null) {
                netInvalidDialog = new NetInvalidDialog(RoomActivity.this);
            }
            if (!netInvalidDialog.isShowing()) {
                netInvalidDialog.show();
            }
            netInvalidDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideBottomUIMenu();
                }
            });
        });
    }

    private SwitchButton.OnCheckedChangeListener mCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            // Switching on while the accompaniment plays first flips musicStatus to false and runs
            // the pause path of playMusic, which saves the position and stops mixing before
            // background music starts.
            if (isChecked) {
                if (musicStatus) { //取消卡拉ok的声音
                    musicStatus = !musicStatus;
                    playMusic(musicStatus);
                }
                mPresenter.playBackgroundMusic(backgroundMusic);
                backgroundMusicStatus = true;
            } else {
                // Switching off stops mixing only when background music was started, so it does
                // not stop an accompaniment that is mixing.
                if (backgroundMusicStatus) {
                    mPresenter.getRtcEngine().stopAudioMixing();
                    backgroundMusicStatus = false;
                }
            }
        }
    };

    /**
     * 音量调节监听
     */
    LiveRoomAdapter.OnRoomVolumeSwitchListener onRoomVolumeSwitchListener = (uid, mute) -> {
        // Forwards a tile's per-student mute toggle to the presenter with the tile's uid.
        mPresenter.muteSingleMsg(uid, mute);
    };

    private RoomMusicDialog.OnMusicSelectListener musicSelectListener = new RoomMusicDialog.OnMusicSelectListener() {
        @Override
        public void onMusicSelectListener(MusicEntity entity) {
            // Restarts the clock timer while keeping the elapsed count, and plays the newly chosen
            // track from zero. playMusic turns the background switch off and starts the track 500
            // ms later, while the pause icon is set at once.
            stopCountDown();
            musicPosition = 0;
            currentMusic = entity;
            musicStatus = true;
            playMusic(musicStatus);
            ivPalymusic.setImageResource(R.mipmap.room_pauseicon);
            startCountDown();
            // A null track name is shown as empty text.
            musicNametv.setText(entity.getName() != null ? entity.getName() : "");

        }

        @Override
        public void dismissDialog() {
            // Dismisses the dialog only when it is showing, then re-hides the navigation bar.
            if (roomMusicDialog.isShowing()) {
                roomMusicDialog.dismiss();
            }
            hideBottomUIMenu();
        }
    };

    private RoomMusicDialog roomMusicDialog;

    @Override
    public void showMusic(List<MusicEntity> musicEntityList) {
        // The music dialog is created once and reused, and a new list resets the start position to
        // zero.
        if (roomMusicDialog == null) {
            roomMusicDialog = new RoomMusicDialog(this, R.style.load_dialog);
            roomMusicDialog.setMusicSelectListener(musicSelectListener);
        }
        musicPosition = 0;//恢复初始化状态
        roomMusicDialog.setMusic(musicEntityList);
        roomMusicDialog.setTv_danceName(schedulesBean.getCourse_desc());
    }

    /**
     * 单个课程提示框回调
     */
    SingleSmallConfirmDialog.BtnCallback btnCallback = new SingleSmallConfirmDialog.BtnCallback() {
        @Override
        public void callMoblie(String mobile) {
            hideBottomUIMenu();
        }
    };

    private class CountDownTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts a tick; the views are updated by
            // CountDownHandler.
            mHandler.sendEmptyMessage(CountDownHandler.COUNT_DOWN_REQUEST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the clock, then drops the pending auto-hide, the comment-time unmute and any
        // queued ticks.
        stopCountDown();
        mHandler.removeCallbacksAndMessages(null);
        // The adapter is null when init returned early, hence the check before releasing its
        // handler.
        if (liveRoomAdapter != null) {
            liveRoomAdapter.destroyHandler();
        }
    }

    private void refreshLayoutManager(List<LiveEntity> entityList) {
        int span = 2;
        // A visible list of zero or one tile gets one full-width column; two or more get two
        // columns.
        if (entityList.size() < 2) {
            span = 1;
        }
        rvListRoom.setLayoutManager(new GridLayoutManager(this, span));
    }


    @Override
    public void finishLiveSuccess(RespMsgEntity msgEntity) {
        // Leaves the RTC channel, stops the clock timer, logs out of Agora signaling and closes
        // the screen.
        mPresenter.leaveChannel(roomLiveEntity.getChannel_name());
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        AgoraSignal.logout();
        finish();
    }

    @Override
    public Resources getResources() {
        // Re-applies AutoSize's 375 design size based on height whenever resources are requested,
        // so later resource lookups keep the adapted density.
        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, false);
        return super.getResources();
    }

    private void hideBottomUIMenu() {
        AndroidBugWorkaround.hideBottomUIMenu(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Matches getResources: a 375 design size, measured on height rather than width, for a
     * full-screen layout.
     */
    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }
}

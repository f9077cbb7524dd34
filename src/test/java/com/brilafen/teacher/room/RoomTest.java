/*
 * Drives the live classroom under Robolectric, from the teacher's login to leaving. It checks the
 * room by the calls that the RTC engine and the signalling client log under the tags RTC and
 * SIGNAL, and by the dialogs and views on screen. Each test enters through enterFromHome or Mine's
 * experience entry, and most then call startClass, which closes the tips dialog and waits for the
 * background-music switch to turn on. Events that come from students or the network are delivered
 * by asService on a thread of their own. Real-time waits that leave the main looper stopped are
 * kept apart from looper-driven waits, so the tests can prove that views change only once the main
 * looper runs.
 */
package com.brilafen.teacher.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilafen.mvp.base.RxBaseActivity;
import com.brilafen.standin.State.Lesson;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.room.presenter.RoomPresenter;
import com.brilafen.teacher.room.ui.RoomActivity;
import com.brilafen.teacher.view.dialog.NetInvalidDialog;
import com.brilafen.teacher.view.dialog.RoomMusicDialog;
import com.suke.widget.SwitchButton;

import io.agora.AgoraAPIOnlySignal;
import io.agora.IAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * J29 the live class room, entered from Home's start button (Mine's experience class for the
 * experience mode). The RTC and signalling stand-ins answer the room's own calls; where the service
 * acts for other people (a student, a lost connection), the test calls the handlers that the room
 * registered, on a thread of its own as the service does.
 */
public class RoomTest extends AppTestBase {
    /**
     * ShadowLog tags under which the RTC engine and the signalling client record each call as one
     * message; log(tag) reads those messages back in order.
     */
    private static final String RTC = "RtcEngine";
    private static final String SIGNAL = "AgoraAPIOnlySignal";

    @Test
    public void entryShowsTheTipsWithThePreviewAndClosingThemJoinsTheClass() {
        Lesson lesson = runningLesson();
        RoomActivity room = enterFromHome();
        // Masks the window flags, so the test passes whenever the fullscreen bit is set, whatever
        // other bits are set.
        assertTrue((room.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(texts(tips.getWindow().getDecorView()).contains("上课须知：请提前5分钟进入教室，检查音乐与摄像头。"));
        View preview = ((ViewGroup) tips.findViewById(R.id.fl_self_container)).getChildAt(0);
        assertTrue(preview instanceof SurfaceView);
        // Exact list equality: by the time the tips show, signalling has done only these two
        // calls, in this order, and RTC has done nothing yet.
        assertEquals(Arrays.asList("login 1001", "join class_" + lesson.id), log(SIGNAL));
        assertTrue(log(RTC).isEmpty());

        click(tips.findViewById(R.id.btn_close));
        assertFalse(tips.isShowing());
        // Checks the same SurfaceView instance, so closing the tips moves the preview into fl_self
        // rather than building a new one.
        assertSame(preview, ((ViewGroup) room.findViewById(R.id.fl_self)).getChildAt(0));
        // The RTC join happens after the dialog closes and not within the click, so this polls
        // until the call is logged.
        waitUntil("the RTC channel joined", () -> log(RTC).contains("join class_" + lesson.id + " as 1001"));
    }

    @Test
    public void joiningStartsTheBackgroundMusicAndUnmutesTheStudentsAtCommentTime() {
        Lesson lesson = runningLesson();
        RoomActivity room = enterFromHome();
        SwitchButton background = room.findViewById(R.id.switch_music);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_close).performClick();
        // Waits in real time until the engine has logged its first call, while the main looper
        // stays stopped.
        waitUntilReal(() -> !log(RTC).isEmpty());
        // The engine answers the join on its own thread, so for one second the switch must stay
        // off until the main looper runs the posted work.
        assertNotChangedOffTheMainThread(background::isChecked);
        waitUntil("the background music", background::isChecked);
        // The background track is mixed with cycles -1, and the accompaniment below with cycles 1;
        // this is how the two are told apart in the log.
        assertTrue(last(log(RTC)).endsWith("/music/rabbit.wav cycles -1"));

        String unmute = "to channel class_" + lesson.id + ": {\"action\":\"action_unmute_others\"}";
        // Milliseconds from now until 600 seconds before the lesson's end, since end() is in
        // seconds. For example, an end 1200 s away gives 600_000 ms.
        long commentIn = (lesson.end() - 600) * 1000L - System.currentTimeMillis();
        // Idles to 5 s before that moment and then 10 s more, so the broadcast must come within
        // that 10-second window and not earlier.
        idleFor(commentIn - 5_000);
        assertFalse(log(SIGNAL).contains(unmute));
        idleFor(10_000);
        assertTrue(log(SIGNAL).contains(unmute));
    }

    @Test
    public void studentsShowInTilesWithTheirNameAndVolumeAndCanBeMuted() {
        RoomActivity room = enterFromHome();
        startClass(room);
        RecyclerView tiles = room.findViewById(R.id.rv_room);
        // Before any student joins, the grid holds four placeholder tiles; after the student
        // leaves, each slot's first child is defulte_view again.
        assertEquals(4, tiles.getAdapter().getItemCount());

        // The join comes from the engine's thread, and the tile's name is filled in only after the
        // room fetches the student from /v1/student.
        asService(() -> rtc(room).onUserJoined(2001, 0));
        waitUntil("the student's name from /v1/student", () -> texts(tiles).contains("小米"));
        assertEquals(1, tiles.getAdapter().getItemCount());
        // With one student, the grid has one tile in one column.
        assertEquals(1, ((GridLayoutManager) tiles.getLayoutManager()).getSpanCount());
        View tile = tiles.getChildAt(0);
        assertTrue(((ViewGroup) tile.findViewById(R.id.item_room)).getChildAt(0) instanceof SurfaceView);

        // The params value is itself a JSON string inside the message, hence the double escaping.
        asService(() -> signalling().onMessageInstantReceive("2001", 2001,
                "{\"action\":\"action_volume\",\"params\":\"{\\\"volume\\\":35}\"}"));
        // Needs no wait beyond asService, because the handler's posted work has already run on the
        // main looper.
        assertEquals("35%", ((TextView) tile.findViewById(R.id.tv_voice_parent)).getText().toString());

        // Tapping the video shows the status bar; tapping the name there shows the voice button.
        click(tile.findViewById(R.id.item_room));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.item_statusll).getVisibility());
        click(tile.findViewById(R.id.item_nametv));
        View voice = tile.findViewById(R.id.rl_voicebtn);
        assertEquals(View.VISIBLE, voice.getVisibility());
        click(voice);
        // A "to 2001" entry is a peer message to that student alone, unlike the "to channel"
        // broadcast used for unmuting everyone.
        assertEquals("to 2001: {\"action\":\"action_mute_self\"}", last(log(SIGNAL)));
        click(voice);
        assertEquals("to 2001: {\"action\":\"action_unmute_self\"}", last(log(SIGNAL)));

        // When the student goes offline, the grid falls back to the four placeholders.
        asService(() -> rtc(room).onUserOffline(2001, 0));
        assertEquals(4, tiles.getAdapter().getItemCount());
        for (int i = 0; i < tiles.getChildCount(); i++) {
            ViewGroup slot = tiles.getChildAt(i).findViewById(R.id.item_room);
            assertEquals(R.id.defulte_view, slot.getChildAt(0).getId());
        }
    }

    @Test
    public void accompanimentPlaysPausesReplaysAndGivesWayToTheBackgroundMusic() {
        // The music is served by the local test server on the port given in the teacher.test.port
        // system property.
        String music = "http://127.0.0.1:" + System.getProperty("teacher.test.port") + "/music/";
        String flex = music + "flex.wav";
        // Registers durations in milliseconds for both URLs: 4 s for the accompaniment and 60 s
        // for the background, so progress percentages follow from these.
        ShadowMediaMetadataRetriever.addMetadata(flex, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        ShadowMediaMetadataRetriever.addMetadata(music + "rabbit.wav", MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        RoomActivity room = enterFromHome();
        startClass(room);
        SwitchButton background = room.findViewById(R.id.switch_music);
        ImageView play = room.findViewById(R.id.iv_palymusic);
        ProgressBar progress = room.findViewById(R.id.room_musicpresbar);

        click(room.findViewById(R.id.music_nametv));
        waitUntil("the lesson's music", () -> ShadowDialog.getLatestDialog() instanceof RoomMusicDialog);
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("中国舞考级一级", "推荐", "小兔子乖乖", "勾绷脚练习曲"), texts(list.getWindow().getDecorView()));
        // The row at index 1 is the track named last in the dialog; picking it closes the list and
        // starts it.
        click(((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(1));
        assertFalse(list.isShowing());
        assertEquals("勾绷脚练习曲", ((TextView) room.findViewById(R.id.music_nametv)).getText().toString());
        idleFor(500);
        // Starting an accompaniment turns the background switch off and shows the pause icon.
        assertFalse(background.isChecked());
        assertEquals("mix " + flex + " cycles 1", last(log(RTC)));
        assertEquals(R.mipmap.room_pauseicon, icon(play));
        idleFor(2000);
        // About 50% of the 4000 ms track, within 2 points, after the idles above.
        waitUntil("the progress", () -> Math.abs(progress.getProgress() - 50) <= 2);
        String clock = ((TextView) room.findViewById(R.id.musicprestime_iv)).getText().toString();
        assertTrue(clock, clock.matches("0[5-9]:\\d\\d"));

        // Pausing restores the play icon and restarts the looping background track.
        click(play);
        idleFor(300);
        assertEquals(R.mipmap.room_playicon, icon(play));
        assertTrue(background.isChecked());
        assertTrue(last(log(RTC)).endsWith("/music/rabbit.wav cycles -1"));

        click(play);
        idleFor(1500);
        assertEquals("mix " + flex + " cycles 1", last(log(RTC)));
        // Resuming mixes the track again and carries on from where it paused, so progress moves on
        // toward 75 rather than starting low.
        waitUntil("the track to go on where it was paused", () -> Math.abs(progress.getProgress() - 75) <= 2);

        // Replay starts the track from zero, so after 1000 ms progress is near 25.
        click(room.findViewById(R.id.iv_repalymusic));
        idleFor(1000);
        waitUntil("the track to start again", () -> Math.abs(progress.getProgress() - 25) <= 2);

        // Moves the clock past the 4 s end without running the looper; the engine then reports the
        // mixing finished on its own thread.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3000));
        waitUntilReal(() -> presenter(room).getRtcEngine().getAudioMixingDuration() == 0);
        // Until the looper runs, the icon must still show pause; once idled, the room goes back to
        // the background music.
        assertNotChangedOffTheMainThread(() -> icon(play) != R.mipmap.room_pauseicon);
        idleFor(300);
        assertEquals(R.mipmap.room_playicon, icon(play));
        assertTrue(background.isChecked());
        assertTrue(last(log(RTC)).endsWith("/music/rabbit.wav cycles -1"));

        waitUntilReal(() -> presenter(room).getRtcEngine().getAudioMixingDuration() == 60_000);
        click(background);
        // Turning the switch off stops mixing at once; turning it on starts the 60 s track again
        // asynchronously.
        assertEquals(0, presenter(room).getRtcEngine().getAudioMixingDuration());
        click(background);
        waitUntilReal(() -> presenter(room).getRtcEngine().getAudioMixingDuration() == 60_000);
    }

    @Test
    public void aLostConnectionShowsTheNetworkDialogOnce() {
        RoomActivity room = enterFromHome();
        startClass(room);
        // Both network callbacks come from the engine's thread; the shown-dialog count must not
        // grow on the second one.
        asService(() -> rtc(room).onConnectionLost());
        Dialog net = ShadowDialog.getLatestDialog();
        assertTrue(net instanceof NetInvalidDialog && net.isShowing());
        assertTrue(texts(net.getWindow().getDecorView()).contains("网络连接已断开"));
        int shown = ShadowDialog.getShownDialogs().size();
        asService(() -> rtc(room).onConnectionInterrupted());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aRegularClassIsLeftOnlyAfterItsEndAndIsFinishedOnTheServer() {
        Lesson lesson = runningLesson();
        // Puts start_time plus the lesson's duration in minutes six seconds ahead of now, so the
        // class ends during the test.
        lesson.start_time = now() + 6 - lesson.duration * 60;
        RoomActivity room = enterFromHome();
        startClass(room);

        // Before the end, quitting shows only a warning, and its button leaves the room open.
        click(room.findViewById(R.id.ivbtn_quit));
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(texts(warning.getWindow().getDecorView()).contains("课程还未结束，暂时不能退出教室"));
        click(warning.findViewById(R.id.delclass_btn_call));
        assertFalse(room.isFinishing());

        // Real-time wait of about six seconds until the lesson has ended.
        waitUntilReal(() -> now() > lesson.end());
        room.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotEquals(warning, confirm);
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("课程已结束，确定要退出教室吗？"));
        click(confirm.findViewById(R.id.btn_positive));
        waitUntil("the room to close", room::isFinishing);
        // Finishing on the server moves the lesson from status 1, which runningLesson requires, to
        // 2.
        assertEquals(2, lesson.status);
        // The RTC engine leaves on the room's worker thread.
        waitUntilReal(() -> log(RTC).contains("leave class_" + lesson.id));
        assertTrue(log(SIGNAL).containsAll(Arrays.asList("leave class_" + lesson.id, "logout 1001")));
    }

    @Test
    public void anExperienceClassUsesTheExperienceMusicAndIsLeftWithoutTheServer() {
        loginAs(APPROVED);
        grantRoomPermissions();
        Activity main = startApp();
        click(main.findViewById(R.id.rb_tab_companion_list));
        click(main.findViewById(R.id.mine_experience_rl));
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.input_edittx)).setText("9001");
        click(ask.findViewById(R.id.btn_positive));
        RoomActivity room = awaitNext();
        startClass(room);

        click(room.findViewById(R.id.room_selectmusic));
        waitUntil("the experience music", () -> ShadowDialog.getLatestDialog() instanceof RoomMusicDialog);
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals(Arrays.asList("体验课中国舞入门", "推荐", "体验课热身音乐", "体验课组合音乐"), texts(list.getWindow().getDecorView()));
        click(list.findViewById(R.id.iv_closemusic));

        click(room.findViewById(R.id.ivbtn_quit));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive));
        // An experience class closes right on confirmation, with no wait for the server.
        assertTrue(room.isFinishing());
        waitUntilReal(() -> log(RTC).contains("leave xp_9001"));
        assertTrue(log(SIGNAL).containsAll(Arrays.asList("leave xp_9001", "logout 1001")));
        // No request to the finish endpoint appears in the network log tag.
        assertFalse(log("hcnettag").stream().anyMatch(m -> m.contains("/v1/class/live/finish")));
    }

    // ---- helpers ----

    /** Today's lesson of the approved teacher that is under way (it started 5 minutes before the stand-in). */
    private Lesson runningLesson() {
        for (Lesson l : server.state().lessons) {
            // Takes the first lesson of teacher 1001 that has status 1 and for which now lies in
            // [start_time, end()).
            if (l.tch_uid == 1001 && l.status == 1 && l.start_time <= now() && now() < l.end()) {
                return l;
            }
        }
        throw new AssertionError("no lesson under way");
    }

    private static int now() {
        // Seconds since the epoch, the unit of the lessons' times.
        return (int) (System.currentTimeMillis() / 1000);
    }

    private static void grantRoomPermissions() {
        // Granted up front on the application's shadow, before the app starts.
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN);
    }

    /** Home's start button on the lesson under way, as the approved teacher. */
    private RoomActivity enterFromHome() {
        loginAs(APPROVED);
        grantRoomPermissions();
        Activity main = startApp();
        RecyclerView today = main.findViewById(R.id.home_rv_start);
        // Re-reads the list on each poll, because it is empty until today's lessons load; it
        // yields null while the list is empty.
        Supplier<View> start = () -> today.getChildCount() == 0 ? null
                : today.getChildAt(0).findViewById(R.id.timeinfo_iv_startplayer);
        waitUntil("the start button", () -> start.get() != null && start.get().getVisibility() == View.VISIBLE);
        click(start.get());
        return awaitNext();
    }

    /** Closes the tips dialog, which joins the RTC channel, and waits for the room to take the answer. */
    private static void startClass(RoomActivity room) {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        // The music switch turning on is the sign that the room has handled the engine's join
        // answer.
        waitUntil("the class to start", ((SwitchButton) room.findViewById(R.id.switch_music))::isChecked);
    }

    private static void sleep() {
        try {
            // The poll interval of the real-time waits; an interruption fails the test.
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static RoomPresenter presenter(RoomActivity room) {
        try {
            // The presenter is a private field of RxBaseActivity, so it is read by reflection and
            // cast; any reflection failure fails the test.
            Field f = RxBaseActivity.class.getDeclaredField("mPresenter");
            f.setAccessible(true);
            return (RoomPresenter) f.get(room);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The handler that the room's worker thread gave the RTC engine. */
    private static IRtcEngineEventHandler rtc(RoomActivity room) {
        return presenter(room).getWorkerThread().eventHandler();
    }

    /** The callback that the room set on the signalling client. */
    private static IAgoraAPI.ICallBack signalling() {
        return AgoraAPIOnlySignal.getInstance(app(), "").callbackGet();
    }

    /** Runs the service's part on a thread of its own, then lets the room handle it. */
    private static void asService(Runnable part) {
        Thread service = new Thread(part);
        service.start();
        try {
            // Joining makes sure the handler has returned and posted its work; idleFor(0) then
            // runs that work on the main looper.
            service.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleFor(0);
    }

    /** Waits in real time, without running the main looper. */
    private static void waitUntilReal(BooleanSupplier condition) {
        // Ten-second deadline, polled every 50 ms, while the main looper is never run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep();
        }
    }

    /**
     * The engine gives its events on its own thread; for a second, while the main looper does not
     * run, the room's views must not change.
     */
    private static void assertNotChangedOffTheMainThread(BooleanSupplier changed) {
        long until = System.currentTimeMillis() + 1000;
        // Stops early if the view changes, or after one second; the assertion then fails only in
        // the first case.
        waitUntilReal(() -> changed.getAsBoolean() || System.currentTimeMillis() > until);
        assertFalse("a view changed off the main thread", changed.getAsBoolean());
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static String last(List<String> list) {
        // Returns an empty string for an empty log, so endsWith and equals checks fail instead of
        // throwing.
        return list.isEmpty() ? "" : list.get(list.size() - 1);
    }

    private static int icon(ImageView view) {
        // The resource id that the image's drawable was created from, read through its shadow.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }
}

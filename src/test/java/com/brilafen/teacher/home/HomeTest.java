/*
 * Checks the home tab of the approved teacher: the dashboard, pull to refresh and paging of
 * classes awaiting reports, the start-lesson button and its permissions, the service call, and
 * opening a pending report. openHome logs in, starts the app and waits until today's lessons, a
 * pending list of the expected size, the teacher's name and the banner have all loaded. Tests
 * change the server's lessons, reports or teacher before or between steps, then check the screen
 * or the started intents. Permission requests are completed by calling onRequestPermissionsResult
 * on the PermissionRequestActivity the app starts.
 */
package com.brilafen.teacher.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilafen.standin.State;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.practice.ui.PracticeTableActivity;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;
import com.brilafen.teacher.room.ui.RoomActivity;
import com.brilafen.teacher.utils.eventbus.FDEventBus;
import com.ninetripods.aopermission.permissionlib.PermissionRequestActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * J8 home dashboard, J9 start a lesson, J10 call customer service and J11 open a pending report,
 * from the Home tab of an approved teacher against the backend stand-in.
 */
public class HomeTest extends AppTestBase {
    /**
     * The five permissions of the room, granted all together in one test and denied all together
     * in another.
     */
    private static final String[] ROOM_PERMISSIONS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.MODIFY_AUDIO_SETTINGS, Manifest.permission.CAMERA,
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};

    private Activity main;
    private RecyclerView today;
    private RecyclerView undone;

    /**
     * pendingRows is the exact number of pending rows to wait for, which depends on how many
     * classes a test added.
     */
    private void openHome(int pendingRows) {
        loginAs(APPROVED);
        main = startApp();
        today = main.findViewById(R.id.home_rv_start);
        undone = main.findViewById(R.id.home_rv_undone);
        TextView name = main.findViewById(R.id.home_tv_teachname);
        ViewPager banner = (ViewPager) ((XBanner) main.findViewById(R.id.home_xbanner)).getChildAt(0);
        waitUntil("the dashboard", () -> data(today).size() > 0 && data(undone).size() == pendingRows
                && name.length() > 0 && banner.getAdapter().getCount() > 0);
        // The short idle lets the loaded rows be bound before tests look them up by position.
        idleFor(10);
    }

    private static List<?> data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The approved teacher's earliest lesson still to teach: today's first. */
    private State.Lesson firstOpenLesson() {
        // An open lesson has status 1, and the earliest start wins. get() fails if the teacher has
        // none.
        return server.state().lessons.stream().filter(l -> l.tch_uid == 1001 && l.status == 1)
                .min(Comparator.comparingInt(l -> l.start_time)).get();
    }

    /** Finished classes of the approved teacher, 10 days ago and earlier, with no report written. */
    private void addPendingClasses(int count) {
        long now = System.currentTimeMillis() / 1000;
        for (int i = 0; i < count; i++) {
            State.Lesson l = new State.Lesson();
            // Ids start at 9100 for lessons. Report ids are 9200 + 2i plus 0 or 1 by student, so
            // class i = 1 gets 9202 and 9203.
            l.id = 9100 + i;
            l.tch_uid = 1001;
            l.course = 111;
            l.lesson_no = 1;
            // Each class is one day older than the last: i = 0 is 10 days ago, and i = 4 is 14
            // days ago.
            l.start_time = (int) (now - (10 + i) * 86400L);
            l.duration = 60;
            // Status 2 makes the class finished, so it can wait for reports.
            l.status = 2;
            l.students = Arrays.asList(2001, 2002);
            server.state().lessons.add(l);
            for (int stu : l.students) {
                State.Report r = new State.Report();
                r.id = 9200 + 2 * i + (stu - 2001);
                r.class_id = l.id;
                r.stu_uid = stu;
                r.tch_uid = 1001;
                server.state().reports.add(r);
            }
        }
    }

    /** A finger drawn down the list from its top, as a user pulls to refresh. */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Starts 5 px below the top and moves in 25 px steps down to 400 before lifting. The
        // one-second idle leaves time for the refresh.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        for (int y = 25; y <= 400; y += 25) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 420, MotionEvent.ACTION_UP, x, 400, 0));
        idleFor(1000);
    }

    @Test
    public void dashboardShowsTheDayAndReloadsOnPullAndPagesOnPullUp() {
        addPendingClasses(5);
        // The five added classes fill the first page, so the oldest pending class is left for page
        // 2.
        openHome(5);
        State.Teacher teacher = server.teacher(1001);

        ViewPager banner = (ViewPager) ((XBanner) main.findViewById(R.id.home_xbanner)).getChildAt(0);
        waitUntil("the banners", () -> banner.getAdapter().getCount() == server.state().banners.size());
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(teacher.name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_cv_state).getVisibility());
        assertTrue(shown.contains("资料审核已通过"));

        // Today's first lesson, begun 5 minutes ago, with its two students and two free places.
        List<String> first = texts(row(today, 0));
        assertTrue(first.toString(), first.containsAll(Arrays.asList("进入教室", "小米", "朵朵", "待约")));
        // Yesterday's class with 3 students and no report written, then the 10-day-old ones.
        assertTrue(texts(row(undone, 0)).containsAll(Arrays.asList("中国舞 考级 一级", "0%", "去填写")));

        // A report written meanwhile shows after a pull; the passed-audit card shows only once.
        server.state().reports.stream().filter(r -> r.status == 1).findFirst().get().status = 2;
        pullDown(main.findViewById(R.id.home_srl));
        // One of yesterday's three students now has a report, so the row reads 1 of 3, shown as
        // 33%.
        waitUntil("the reload", () -> texts(row(undone, 0)).contains("33%"));
        awaitAnswers();
        // The passed-audit card is gone after the reload.
        assertEquals(View.GONE, main.findViewById(R.id.home_cv_state).getVisibility());

        // Pulling up at the end of the page asks for page 2: the oldest class, appended.
        NestedScrollView scroll = (NestedScrollView) ((ViewGroup) main.findViewById(R.id.home_srl)).getChildAt(0);
        // Scrolling past the end triggers the load of the next page.
        scroll.scrollTo(0, 10_000);
        // Six rows: the five of page 1 and the oldest class appended from page 2.
        waitUntil("page 2", () -> undone.getAdapter().getItemCount() == 6);
        idleFor(10);
        assertTrue(texts(row(undone, 5)).contains("0%"));
    }

    @Test
    public void homeMadeAgainStillReloadsOnTheRefreshEvent() {
        openHome(1);
        Fragment home = main.getFragmentManager().findFragmentByTag("home_tag");
        // Detaching and attaching rebuilds the fragment's view. The name is read from that new
        // view below.
        main.getFragmentManager().beginTransaction().detach(home).commitNow();
        main.getFragmentManager().beginTransaction().attach(home).commitNow();
        awaitAnswers();
        synchronized (server) {
            server.teacher(1001).name = "李老师";
        }
        // As a submitted report asks Home to reload.
        FDEventBus.postEvent(FDEventBus.ACTION_REFRESH_HOME);
        TextView name = home.getView().findViewById(R.id.home_tv_teachname);
        waitUntil("the reloaded name", () -> name.getText().toString().equals("李老师"));
    }

    @Test
    public void startButtonRereadsTodayAndOpensTheRoomOfTheFirstLessonOnceGranted() {
        // All room permissions are granted first, so the button goes straight to the room.
        shadowOf(app()).grantPermissions(ROOM_PERMISSIONS);
        openHome(1);
        State.Lesson first = firstOpenLesson();
        // Changed after the list was shown: the room gets the lesson as read again.
        first.lesson_no = 9;

        click(row(today, 0).findViewById(R.id.timeinfo_iv_startplayer));
        // The room starts only after today's lessons have been read again.
        waitUntil("the room", () -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        RoomLiveInfoEntity live = room.getParcelableExtra("req_params_live");
        assertEquals(first.id, live.getClass_id());
        // The channel name is "class_" followed by the lesson id.
        assertEquals("class_" + first.id, live.getChannel_name());
        SchedulesBean course = room.getParcelableExtra("req_params_course");
        assertEquals(first.id, course.getTch_schedule_id());
        // The description ends with the changed lesson number, which shows the room got the lesson
        // as read again.
        assertTrue(course.getCourse_desc(), course.getCourse_desc().endsWith("第9课"));
    }

    @Test
    public void startButtonShowsFromTheEntryTime() {
        State.Lesson first = firstOpenLesson();
        // The room opens 10 minutes before the start: here 1 minute from now.
        first.start_time = (int) (System.currentTimeMillis() / 1000) + 11 * 60;
        openHome(1);
        assertEquals(View.GONE, row(today, 0).findViewById(R.id.timeinfo_iv_startplayer).getVisibility());
        assertTrue(texts(row(today, 0)).contains("未到上课时间"));

        // After 61 seconds the entry time has passed and the row shows its start button.
        idleFor(61_000);
        assertEquals(View.VISIBLE, row(today, 0).findViewById(R.id.timeinfo_iv_startplayer).getVisibility());
    }

    @Test
    public void deniedRoomPermissionsShowTheSettingsDialog() {
        openHome(1);
        click(row(today, 0).findViewById(R.id.timeinfo_iv_startplayer));
        waitUntil("the permission request", () -> shadowOf(app()).peekNextStartedActivity() != null);
        PermissionRequestActivity ask = next();
        int[] denied = new int[ROOM_PERMISSIONS.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Delivers a denial of all five permissions with request code 101 to the request screen.
        ask.onRequestPermissionsResult(101, ROOM_PERMISSIONS, denied);
        idleFor(10);

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The message names the denied permission groups.
        assertEquals("录音麦克风 相机 蓝牙蓝牙权限被禁止，需要手动打开", shadowOf(dialog).getMessage().toString());
        // Drains every started intent to check that none opened the room.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; ) {
            assertNotEquals(RoomActivity.class.getName(), String.valueOf(i.getComponent()));
        }
    }

    @Test
    public void callIconAsksForThePhonePermissionAndCallsTheServicePhone() {
        openHome(1);
        click(main.findViewById(R.id.home_iv_call));
        PermissionRequestActivity ask = next();
        // Grants CALL_PHONE with request code 10001, after which the confirm dialog appears.
        ask.onRequestPermissionsResult(10001, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        waitUntil("the confirm dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打客服电话:" + server.state().customer_phone, shadowOf(dialog).getMessage().toString());

        // The positive button dials the service phone with ACTION_CALL.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + server.state().customer_phone, call.getDataString());
    }

    @Test
    public void pendingRowAndItsButtonOpenTheReportOfThatClass() {
        openHome(1);
        // The report_id extra is expected to carry the class id of the first pending report.
        int classId = server.state().reports.stream().filter(r -> r.status == 1).findFirst().get().class_id;

        click(row(undone, 0));
        Intent byRow = shadowOf(app()).getNextStartedActivity();
        assertEquals(PracticeTableActivity.class.getName(), byRow.getComponent().getClassName());
        assertEquals(classId, byRow.getIntExtra("report_id", -1));

        // The row's own button must open the same report as tapping the row.
        click(row(undone, 0).findViewById(R.id.undone_btn_godo));
        Intent byButton = shadowOf(app()).getNextStartedActivity();
        assertEquals(PracticeTableActivity.class.getName(), byButton.getComponent().getClassName());
        assertEquals(classId, byButton.getIntExtra("report_id", -1));
    }
}

/*
 * Checks the schedule tab: the month calendar with lesson days marked, the selected day's lessons
 * and hour grid, the adjust dialog that sets one day's hours, and cancelling or taking leave from
 * a lesson. Expected values are computed from the server's state for teacher 1001, through
 * lessonsOn, lessonDays, oneOff and firstAfterToday. Epoch seconds are turned into dates in the
 * system zone. select pages the calendar and taps a day, and settle then waits until the screen
 * matches the server, so a late answer to an earlier choice cannot satisfy the next check. pick
 * and text are static and also used by FreeHoursAndPlansTest.
 */
package com.brilafen.teacher.goclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilafen.standin.State;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.goclass.bean.TimesBean;
import com.brilafen.teacher.goclass.dialog.AdjustDialog;
import com.brilafen.teacher.goclass.dialog.DelClassDialog;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.view.ChooseTimeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** J12-J14: the schedule tab, a day's hours, and cancelling or leaving a lesson. */
@Config(qualifiers = "h2000dp")
public class ScheduleTest extends AppTestBase {
    /**
     * Set once in openSchedule, so all date arithmetic in a test uses the same day.
     */
    private LocalDate today;
    private Activity main;

    @Test
    public void monthMarksTheLessonDaysAndADayShowsItsLessonsAndHours() {
        openSchedule();
        assertEquals(today.getYear() + "年", text(main, R.id.tv_year));
        assertEquals(today.getMonthValue() + "月", text(main, R.id.tv_month));
        // The marked days must be exactly the days of this month on which teacher 1001 has any
        // lesson.
        assertEquals(lessonDays(today), marks());
        List<String> shown = texts(rv());
        // The day header reads month and day, for example "5月3日".
        assertTrue(shown.contains(today.getMonthValue() + "月" + today.getDayOfMonth() + "日"));
        for (State.Lesson l : lessonsOn(today)) {
            assertTrue(shown.contains(hhmm(l.start_time)));
            for (int uid : l.students) assertTrue(shown.contains(server.state().student(uid).name));
        }
        // Today's rows offer neither a delete nor a leave control.
        assertFalse(shown.contains("删除") || shown.contains("请假"));

        // 8 minus the ISO weekday gives the next Monday. A Wednesday (3) adds 5 days. A Monday (1)
        // adds 7, so the result is never today.
        LocalDate monday = today.plusDays(8 - today.getDayOfWeek().getValue());
        select(monday);
        // That Monday's grid shows its hours cut into one-hour pieces.
        assertTrue(texts(rv()).containsAll(Arrays.asList("09:00 - 10:00", "10:00 - 11:00", "11:00 - 12:00")));

        State.Lesson booked = oneOff(2);
        select(today.plusDays(2));
        // Tapping a student's name starts StudentInfoActivity with the student's id. The intent is
        // then launched to check that the profile loads.
        click(row(booked).findViewById(R.id.plan_tv_student1));
        Intent student = shadowOf(app()).getNextStartedActivity();
        assertEquals(StudentInfoActivity.class.getName(), student.getComponent().getClassName());
        assertEquals(2001, student.getIntExtra("stu_id", -1));
        Activity info = launch(student);
        waitUntil("the student's profile", () -> texts(info.getWindow().getDecorView()).contains("小米"));

        // Starting from the first of the month keeps plusMonths from shortening a day such as the
        // 31st.
        LocalDate next = today.withDayOfMonth(1).plusMonths(1);
        click(main.findViewById(R.id.iv_right));
        assertEquals(next.getMonthValue() + "月", text(main, R.id.tv_month));
        settle();
        // Dragging from right to left pages forward one month. The reverse drag below pages back.
        swipe(0.9f, 0.1f);
        assertEquals(next.plusMonths(1).getMonthValue() + "月", text(main, R.id.tv_month));
        settle();
        swipe(0.1f, 0.9f);
        settle();
        click(main.findViewById(R.id.iv_left));
        settle();
        // After the back swipe the calendar shows next month, so two left arrows reach the month
        // before today.
        click(main.findViewById(R.id.iv_left));
        assertEquals(today.minusMonths(1).getMonthValue() + "月", text(main, R.id.tv_month));
        settle();
        // The today control returns to today's month and selects today itself.
        click(main.findViewById(R.id.goclass_tv_today));
        assertEquals(today.getMonthValue() + "月", text(main, R.id.tv_month));
        assertEquals(today.getDayOfMonth(), calendar().getSelectedCalendar().getDay());
        settle();
    }

    @Test
    public void adjustingADayStoresItsHoursAndAClashIsRefused() {
        openSchedule();
        LocalDate day = today.plusDays(2);
        select(day);
        click(main.findViewById(R.id.header_tv_adjust));
        AdjustDialog adjust = (AdjustDialog) ShadowDialog.getLatestDialog();
        pick(slot(adjust, 0), "13:00", "15:00");
        // The footer adds a second slot row, which is filled next.
        clickFooter(adjust);
        pick(slot(adjust, 1), "20:30", "22:30");
        clickAfterPause(adjust.findViewById(R.id.adjust_btn_sure));
        // The grid cuts each range into one-hour pieces: 20:30-22:30 shows as 20:30-21:30 and
        // 21:30-22:30.
        waitUntil("the new hours", () -> texts(rv()).contains("21:30 - 22:30"));
        assertTrue(texts(rv()).containsAll(Arrays.asList("13:00 - 14:00", "14:00 - 15:00", "20:30 - 21:30")));
        assertEquals("今日已有课程仍需上课", text(ShadowDialog.getLatestDialog(), R.id.set_tv_content));
        synchronized (server) {
            // day_plans is keyed by the day's midnight in epoch seconds and keeps the picked
            // ranges uncut.
            assertEquals("[{\"start_time\":\"13:00\",\"end_time\":\"15:00\"},{\"start_time\":\"20:30\",\"end_time\":\"22:30\"}]",
                    server.teacher(1001).day_plans.get(midnight(day)));
        }
        click(ShadowDialog.getLatestDialog().findViewById(R.id.set_btn_ok));

        // 18:00-21:00 on a day with a plan 501 lesson is expected to clash with that fixed lesson.
        State.Lesson fixed = firstAfterToday(501);
        select(date(fixed.start_time));
        click(main.findViewById(R.id.header_tv_adjust));
        pick(slot(adjust, 0), "18:00", "21:00");
        clickAfterPause(adjust.findViewById(R.id.adjust_btn_sure));
        // Waits for a dialog other than the adjust dialog to show, which is the server's refusal.
        waitUntil("the clash", () -> ShadowDialog.getLatestDialog() != adjust && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("选择时间和固定排课时间有冲突", text(ShadowDialog.getLatestDialog(), R.id.sdialog_tv_content));
        synchronized (server) {
            // Nothing may be stored for the refused day.
            assertNull(server.teacher(1001).day_plans.get(midnight(date(fixed.start_time))));
        }
    }

    @Test
    public void adjustRefusesSlotsAgainstTheRules() {
        openSchedule();
        select(today.plusDays(2));
        click(main.findViewById(R.id.header_tv_adjust));
        AdjustDialog adjust = (AdjustDialog) ShadowDialog.getLatestDialog();
        View sure = adjust.findViewById(R.id.adjust_btn_sure);
        // An end before the start is refused when saving.
        pick(slot(adjust, 0), "10:00", "09:00");
        clickAfterPause(sure);
        assertEquals("请检查所选时间是否有误", toast());
        clickFooter(adjust); // no second row while the first is wrong
        // The last adapter item is the footer, so subtracting 1 counts slot rows: there is still
        // only one.
        assertEquals(1, ((RecyclerView) adjust.findViewById(R.id.adjust_rv_time)).getAdapter().getItemCount() - 1);
        // 09:00 to 10:30 pairs a full hour with a half hour, which is refused.
        pick(slot(adjust, 0), "09:00", "10:30");
        clickAfterPause(sure);
        assertEquals("选择时间整点对应整点，半点对应半点", toast());
        pick(slot(adjust, 0), "09:00", "10:00");
        clickFooter(adjust);
        // 09:00-10:00 and 10:00-11:00 meet at 10:00, and this counts as a conflict.
        pick(slot(adjust, 1), "10:00", "11:00");
        clickAfterPause(sure);
        assertEquals("请检查选择时间顺序是否重复或冲突", toast());
        assertTrue(adjust.isShowing());
        synchronized (server) {
            // Every refusal is local, so no day plan reaches the server.
            assertTrue(server.teacher(1001).day_plans.isEmpty());
        }
    }

    @Test
    public void leaveAndDeleteFromAFutureDayThenTheQuotaOffersTheServiceCall() {
        openSchedule();
        // The first plan 502 lesson after today, taken from the server's state rather than fixed
        // in the test.
        State.Lesson fixed = firstAfterToday(502);
        select(date(fixed.start_time));
        DelClassDialog dialog = cancel(fixed, R.id.right_tv_leave);
        assertEquals("请假固定课程", text(dialog, R.id.delclass_tv_title));
        confirm(dialog, fixed);

        State.Lesson booked = oneOff(2);
        select(today.plusDays(2));
        // A one-off lesson with bookings two days on is deleted outright.
        confirm(cancel(booked, R.id.right_tv_del), booked);
        synchronized (server) {
            // cancels is keyed by the first seven characters of the ISO date, that is year and
            // month, and now counts one cancel.
            assertEquals(Integer.valueOf(1), server.teacher(1001).cancels.get(today.toString().substring(0, 7)));
        }

        State.Lesson other = oneOff(9);
        select(today.plusDays(9));
        // With this month's cancel used, the dialog hides delete and offers the service call
        // instead.
        DelClassDialog forbidden = cancel(other, R.id.right_iv_del);
        View call = forbidden.findViewById(R.id.delclass_btn_call);
        // The button text changes once the service phone has loaded.
        waitUntil("the service phone", () -> text(forbidden, R.id.delclass_btn_call).equals("联系客服 400-800-1234"));
        assertEquals(View.INVISIBLE, forbidden.findViewById(R.id.delclass_btn_del).getVisibility());
        // With CALL_PHONE already granted, the tap dials directly with ACTION_CALL.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(call);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        // The lesson whose delete was withheld is still on the server.
        assertTrue(lessonsOn(today.plusDays(9)).contains(other));
    }

    @Test
    public void theStandInsRefusalsOfADeleteShowTheirMessages() {
        openSchedule();
        State.Lesson booked = oneOff(2);
        select(today.plusDays(2));
        // The dialog opens while this month's cancel is still free, so its delete button is shown.
        DelClassDialog dialog = cancel(booked, R.id.right_tv_del);
        // Meanwhile this month's cancel is used up elsewhere (630).
        synchronized (server) {
            server.teacher(1001).cancels.put(today.toString().substring(0, 7), 1);
        }
        click(dialog.findViewById(R.id.delclass_btn_del));
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() != dialog);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals("取消失败", text(refused, R.id.sdialog_tv_state));
        assertEquals("每月只能取消一次有约课的课程", text(refused, R.id.sdialog_tv_content));
        click(refused.findViewById(R.id.sdialog_btn_sure));

        State.Lesson empty = firstAfterToday(502);
        select(date(empty.start_time));
        cancel(empty, R.id.right_iv_leave);
        // Meanwhile the lesson is no longer one to cancel (634).
        synchronized (server) {
            empty.status = 2;
        }
        click(dialog.findViewById(R.id.delclass_btn_del));
        // The same result dialog object is reused, so the test reads the new message from it.
        waitUntil("the refusal", () -> text(refused, R.id.sdialog_tv_content).equals("当前课程状态不允许删除"));
        click(refused.findViewById(R.id.sdialog_btn_sure));

        State.Lesson gone = oneOff(5);
        select(today.plusDays(5));
        DelClassDialog last = cancel(gone, R.id.right_tv_del);
        // The dialog's own loading finishes before the lesson is removed, so only the delete meets
        // the missing lesson.
        awaitAnswers();
        // Meanwhile the lesson is gone (602, a code of no fixed text).
        synchronized (server) {
            server.state().lessons.remove(gone);
        }
        click(last.findViewById(R.id.delclass_btn_del));
        awaitAnswers();
        assertTrue("the refusal shows", refused.isShowing());
        assertEquals("课程不存在", text(refused, R.id.sdialog_tv_content));
        // None of the refused lessons was removed from the server.
        assertTrue(lessonsOn(today.plusDays(2)).contains(booked) && lessonsOn(date(empty.start_time)).contains(empty));
    }

    // ---- the screen ----

    private void openSchedule() {
        today = LocalDate.now();
        loginAs(APPROVED);
        main = startApp();
        click(main.findViewById(R.id.rb_tab_class));
        // Waits for the first day and month to load before any test step.
        settle();
    }

    private RecyclerView rv() {
        return main.findViewById(R.id.goclass_rv);
    }

    @SuppressWarnings("unchecked")
    private List<SchedulesBean> shownLessons() {
        return ((BaseQuickAdapter<SchedulesBean, ?>) rv().getAdapter()).getData();
    }

    /**
     * Finds the row by schedule id. Adapter position i + 1 holds data index i because position 0
     * is taken by another row. Fails if the lesson is not shown.
     */
    private View row(State.Lesson lesson) {
        for (int i = 0; i < shownLessons().size(); i++) {
            if (shownLessons().get(i).getTch_schedule_id() == lesson.id) {
                return rv().findViewHolderForAdapterPosition(i + 1).itemView;
            }
        }
        throw new AssertionError("no row for lesson " + lesson.id);
    }

    private CalendarView calendar() {
        return main.findViewById(R.id.calendarView);
    }

    /** Pages to the day's month with the arrows and taps the day, each time waiting for the answers. */
    private void select(LocalDate day) {
        // Counting months as year * 12 + month lets one comparison cross years: December of year Y
        // is 12Y + 12, and the next January is 12Y + 13.
        int target = day.getYear() * 12 + day.getMonthValue();
        // Moves one month per arrow toward the target and settles after each step.
        for (int shown; (shown = calendar().getSelectedCalendar().getYear() * 12 + calendar().getSelectedCalendar().getMonth()) != target; ) {
            click(main.findViewById(shown < target ? R.id.iv_right : R.id.iv_left));
            settle();
        }
        click(cell(day.getDayOfMonth()));
        // The header must show the tapped date before the day's answers are awaited.
        assertEquals(day.getMonthValue() + "月" + day.getDayOfMonth() + "日", text(main, R.id.header_tv_date));
        settle();
    }

    /**
     * Waits until the selected day's lessons and hours and its month's marks show as the stand-in
     * has them, so that no answer of an earlier choice is still on its way.
     */
    private void settle() {
        awaitAnswers();
        com.haibin.calendarview.Calendar selected = calendar().getSelectedCalendar();
        LocalDate day = LocalDate.of(selected.getYear(), selected.getMonth(), selected.getDay());
        // Fetches the day's hours through the app's own API call, blocking, so the expected value
        // comes straight from the server.
        String section = HttpApi.getTeacherApi().selectPlanByDay(midnight(day), 1001, GlobalSetting.getFdUserToken())
                .blockingFirst().body().getTime_section();
        List<String> hours = new ArrayList<>();
        // A section shorter than four characters, such as an empty JSON array, counts as no hours.
        // Other sections are cut into pieces by the app's DateFormatUtils, the same way the grid
        // shows them.
        for (TimesBean t : section.length() < 4 ? new ArrayList<TimesBean>() : JsonParseUtil.fromJsonArray(section, TimesBean.class)) {
            hours.addAll(DateFormatUtils.resolveTimeQuantum(t.getStart_time(), t.getEnd_time()));
        }
        RecyclerView grid = main.findViewById(R.id.header_rv);
        // Passes only when the lesson ids, the month's marks and the hour grid all match the
        // server at once.
        waitUntil("the lessons, hours and marks of " + day, () -> ids(shownLessons()).equals(ids(lessonsOn(day)))
                && marks().equals(lessonDays(day)) && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().equals(hours));
    }

    private TextView cell(int day) {
        // Searches rows 1 to 6 of the calendar's children, seven cells each, for a cell tagged
        // with the day number. Returns null when no cell has that tag.
        for (int row = 1; row <= 6; row++) {
            ViewGroup line = (ViewGroup) calendar().getChildAt(row);
            for (int i = 0; i < 7; i++) {
                if (Integer.valueOf(day).equals(line.getChildAt(i).getTag())) return (TextView) line.getChildAt(i);
            }
        }
        return null;
    }

    private Set<Integer> marks() {
        Set<Integer> out = new TreeSet<>();
        // Walks day numbers from 1 until a day has no cell, which is after the month's last day,
        // and collects the activated cells.
        for (int day = 1; cell(day) != null; day++) {
            if (cell(day).isActivated()) out.add(day);
        }
        return out;
    }

    private void swipe(float fromX, float toX) {
        int width = calendar().getWidth();
        long t = SystemClock.uptimeMillis();
        // Down, a midway move and up at height 100, 40 ms in all, across fractions of the
        // calendar's width. The idle lets the page settle.
        calendar().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, width * fromX, 100, 0));
        calendar().dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, width * (fromX + toX) / 2, 100, 0));
        calendar().dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, width * toX, 100, 0));
        idleFor(100);
    }

    // ---- the dialogs ----

    private static ChooseTimeLayout slot(Dialog dialog, int row) {
        RecyclerView rows = dialog.findViewById(R.id.adjust_rv_time);
        // The idle comes before the lookup so that a row just added by the footer is bound.
        idleFor(100);
        return rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.ctl_item);
    }

    private static void clickFooter(Dialog dialog) {
        RecyclerView rows = dialog.findViewById(R.id.adjust_rv_time);
        // The footer is the last adapter item, and its first child is the control that adds a row.
        click(((ViewGroup) rows.findViewHolderForAdapterPosition(rows.getAdapter().getItemCount() - 1).itemView).getChildAt(0));
    }

    /** Picks start and end in the hour picker, as a user turns its wheels. */
    static void pick(ChooseTimeLayout slot, String start, String end) {
        // Opens the picker once for the start and once for the end, then confirms each.
        for (int field : new int[]{R.id.tv_start, R.id.tv_end}) {
            click(slot.findViewById(field));
            Dialog picker = ShadowDialog.getLatestDialog();
            String time = field == R.id.tv_start ? start : end;
            ((WheelView) picker.findViewById(R.id.start_wheelview)).setCurrentItem(Integer.parseInt(time.substring(0, 2)));
            ((WheelView) picker.findViewById(R.id.end_wheelview)).setCurrentItem(time.endsWith("30") ? 1 : 0);
            click(picker.findViewById(R.id.tv_sure));
        }
    }

    /** Taps a row's cancel or leave control and waits for the confirm dialog. */
    private DelClassDialog cancel(State.Lesson lesson, int control) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(row(lesson).findViewById(control));
        // Since the latest dialog must differ from the one recorded before the tap, a dialog left
        // over from an earlier step never counts.
        waitUntil("the confirm dialog", () -> ShadowDialog.getLatestDialog() instanceof DelClassDialog
                && (ShadowDialog.getLatestDialog() != before || !before.isShowing()) && ShadowDialog.getLatestDialog().isShowing());
        return (DelClassDialog) ShadowDialog.getLatestDialog();
    }

    /** Confirms, closes the success dialog, and waits for the day to reload without the lesson. */
    private void confirm(DelClassDialog dialog, State.Lesson lesson) {
        // Delete is visible only while cancelling is allowed.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.delclass_btn_del).getVisibility());
        click(dialog.findViewById(R.id.delclass_btn_del));
        // Waits until the server no longer has the lesson, the confirm dialog is gone and the
        // result dialog shows.
        waitUntil("the lesson to go", () -> !lessonsOn(date(lesson.start_time)).contains(lesson) && !dialog.isShowing()
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("今日已有课程仍需上课", text(ShadowDialog.getLatestDialog(), R.id.set_tv_content));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.set_btn_ok));
        // The day list reloads only after the result dialog is dismissed.
        waitUntil("the day to reload", () -> !ids(shownLessons()).contains(lesson.id));
    }

    // ---- the stand-in's state ----

    private List<State.Lesson> lessonsOn(LocalDate day) {
        List<State.Lesson> out = new ArrayList<>();
        synchronized (server) {
            for (State.Lesson l : server.state().lessons) {
                // Only teacher 1001's lessons on that local day are kept. They are then sorted by
                // start time, the order the day list is compared in.
                if (l.tch_uid == 1001 && date(l.start_time).equals(day)) out.add(l);
            }
        }
        out.sort((a, b) -> a.start_time - b.start_time);
        return out;
    }

    private State.Lesson oneOff(int days) {
        // course_plan_id 0 marks a lesson outside any fixed plan.
        for (State.Lesson l : lessonsOn(today.plusDays(days))) if (l.course_plan_id == 0) return l;
        throw new AssertionError("no one-off lesson on day +" + days);
    }

    private State.Lesson firstAfterToday(int plan) {
        // Starts from tomorrow, so a lesson of the plan today is never chosen.
        for (int i = 1; ; i++) {
            for (State.Lesson l : lessonsOn(today.plusDays(i))) if (l.course_plan_id == plan) return l;
        }
    }

    private Set<Integer> lessonDays(LocalDate month) {
        Set<Integer> out = new TreeSet<>();
        synchronized (server) {
            for (State.Lesson l : server.state().lessons) {
                LocalDate d = date(l.start_time);
                // Compares months by their first day and keeps the day numbers of teacher 1001's
                // lessons.
                if (l.tch_uid == 1001 && d.withDayOfMonth(1).equals(month.withDayOfMonth(1))) out.add(d.getDayOfMonth());
            }
        }
        return out;
    }

    private static List<Integer> ids(List<?> lessons) {
        List<Integer> out = new ArrayList<>();
        // Takes both app beans and server lessons, so the shown list and the expected list compare
        // as ids.
        for (Object l : lessons) out.add(l instanceof SchedulesBean ? ((SchedulesBean) l).getTch_schedule_id() : ((State.Lesson) l).id);
        return out;
    }

    private static LocalDate date(int sec) {
        // Uses the system zone, the same zone midnight and hhmm use.
        return Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static int midnight(LocalDate day) {
        // Epoch seconds of the day's start, used as the key of day_plans and as the day argument
        // of selectPlanByDay.
        return (int) day.atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
    }

    private static String hhmm(int sec) {
        // LocalTime.toString begins with HH:mm, so the first five characters give for example
        // "09:00".
        return Instant.ofEpochSecond(sec).atZone(ZoneId.systemDefault()).toLocalTime().toString().substring(0, 5);
    }

    static String text(Object root, int id) {
        // Accepts an activity, a dialog or a view as the root to search.
        View view = root instanceof Activity ? ((Activity) root).findViewById(id)
                : root instanceof Dialog ? ((Dialog) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) view).getText().toString();
    }
}

/*
 * Drives the teacher's 开课 tab against the local backend server. The tab shows the approved
 * teacher's two seeded plans and weekly free hours, and refreshes after the server state is
 * edited. Plans can be cancelled with or without students and their details viewed. A new fixed
 * plan is built through FixedClassSetActivity, FixedSelectContentActivity and the
 * ClassRreviewActivity preview. Each test starts from openTab, which logs in, restarts the app and
 * sets main and plans for the helpers. Rows are found by their shown texts, and child results are
 * handed back explicitly with receiveResult.
 */
package com.brilafen.teacher.beginclass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilafen.standin.State;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.ui.ClassRreviewActivity;
import com.brilafen.teacher.beginclass.ui.FixedClassSetActivity;
import com.brilafen.teacher.beginclass.ui.FixedSelectContentActivity;
import com.brilafen.teacher.goclass.dialog.StartSuccessDialog;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.contrarywind.view.WheelView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * J17 the 开课 tab, J18 creating a fixed course plan, J19 a plan's details, against the stand-in.
 */
public class BeginClassTest extends AppTestBase {
    /**
     * Set by openTab and read by card and later steps, so every test calls openTab first, directly
     * or through openSetting.
     */
    private Activity main;
    private RecyclerView plans;

    /** Logs in as the approved teacher and opens the 开课 tab with its two seeded plans. */
    private void openTab() {
        // Logging in before startApp makes the splash route to the main screen, whose tab button
        // is clicked next.
        loginAs(APPROVED);
        main = startApp();
        click(main.findViewById(R.id.rb_tab_appoint_class));
        plans = main.findViewById(R.id.rv_fixedlist);
        // The plans load asynchronously; waitUntil idles the looper until the adapter holds both
        // seeded plans.
        waitUntil("the plans", () -> plans.getAdapter().getItemCount() == 2);
        // Lets any other requests the tab started finish before the test acts on the screen.
        awaitAnswers();
    }

    /** The card of the plan whose course title is given. */
    private View card(String title) {
        return item(plans, title);
    }

    /** The row of the list that shows the text (a tap on its text lands on the row). */
    private static View item(View list, String text) {
        // Only attached child views are searched, so a row scrolled out of view is not found and
        // the error lists the texts that were shown.
        RecyclerView rows = (RecyclerView) list;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(text)) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(rows));
    }

    /**
     * Depth-first search for the first TextView whose whole text equals the given text; unlike
     * item it takes any view tree and returns null instead of failing.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Always reads the latest dialog, so a step that opens a new dialog must run before this is
     * called again.
     */
    private static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    @Test
    public void tabShowsPlansAndFreeHoursRefreshesAndOpensAStudent() {
        openTab();
        List<String> card = texts(card("中国舞 民族民间 藏族舞"));
        // The dates are formatted from the plan's Unix seconds in the default time zone, which
        // AppTestBase sets for every test.
        String start = new SimpleDateFormat("yyyy.MM.dd").format(new Date(server.state().plan(501).start_time * 1000L));
        String end = new SimpleDateFormat("yyyy.MM.dd").format(new Date(server.state().plan(501).end_time * 1000L));
        // Layout order: title, age, length and date range, then each weekday label followed by its
        // time or a placeholder, then the student count, the names and the three action texts.
        assertEquals(Arrays.asList("中国舞 民族民间 藏族舞", "舞龄：1-3年", "时长：8节课", start + " - " + end,
                "周一", "一", "周二", "19:00", "周三", "一", "周四", "19:00", "周五", "一", "周六", "一", "周日", "一",
                "2人", "小米", "乐乐", "写课程计划", "查看详情", "取消课程"), card);
        assertTrue(texts(card("拉丁舞 基础 恰恰")).contains("暂无学生报名"));
        List<String> hours = texts(main.findViewById(R.id.hasdata_ll));
        // subList(0, 6) pins the header and Monday's three slots in order; the other days are only
        // checked for inclusion.
        assertEquals(Arrays.asList("散课时间", "每周可预约的上课时间", "每周一", "09:00 - 10:00", "10:00 - 11:00", "11:00 - 12:00"), hours.subList(0, 6));
        assertTrue(hours.containsAll(Arrays.asList("每周三", "16:00 - 17:00", "每周六", "10:00 - 11:00")));

        // The student name opens the student's profile.
        click(item(card("中国舞 民族民间 藏族舞").findViewById(R.id.gv_namelist), "乐乐"));
        Intent student = shadowOf(app()).getNextStartedActivity();
        assertEquals(StudentInfoActivity.class.getName(), student.getComponent().getClassName());
        // The started intent carries the tapped student's id under "stu_id"; 0 is the default if
        // the extra is missing.
        assertEquals(2003, student.getIntExtra("stu_id", 0));

        // A pull that leaves Monday without hours shows none under it, also in a row that showed some.
        synchronized (server) {
            // The new section gives Monday an empty times list and Wednesday a single 14:00 to
            // 17:00 range.
            server.teacher(1001).time_section = "[{\"week_day\":1,\"times\":[]},"
                    + "{\"week_day\":3,\"times\":[{\"start_time\":\"14:00\",\"end_time\":\"17:00\"}]}]";
        }
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        RecyclerView days = main.findViewById(R.id.rv_list);
        // Two entries shows that Monday keeps a row even with no times.
        waitUntil("the two days", () -> days.getAdapter().getItemCount() == 2);
        // Lets the rebound rows lay out before the first one is read.
        idleFor(100);
        // The first row showed three slots before the pull, so this also checks that a rebound row
        // drops its old times.
        assertEquals(Arrays.asList("每周一"), texts(days.getChildAt(0)));

        // With no plans and no free hours left, a pull shows the empty state.
        synchronized (server) {
            server.state().plans.clear();
            // No plans and a null time_section together are the case that switches the tab to
            // emptydata_rl.
            server.teacher(1001).time_section = null;
        }
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the empty state", () -> main.findViewById(R.id.emptydata_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.hasdata_ll).getVisibility());
    }

    @Test
    public void cancellingAPlanWithoutStudentsAsksAndDeletesIt() {
        openTab();
        click(card("拉丁舞 基础 恰恰").findViewById(R.id.cancleclass_tv));
        assertNotNull(withText(dialogView(), "取消课程"));
        // Confirming must remove plan 502 and every lesson that points to it from the server
        // state.
        click(dialogView().findViewById(R.id.btn_positive));
        waitUntil("the plan to go", () -> plans.getAdapter().getItemCount() == 1);
        assertNull(server.state().plan(502));
        assertTrue(server.state().lessons.stream().noneMatch(l -> l.course_plan_id == 502));
    }

    @Test
    public void cancellingAPlanWithStudentsOffersTheServiceCall() {
        openTab();
        // A plan with students gets a different dialog that offers only the phone call.
        click(card("中国舞 民族民间 藏族舞").findViewById(R.id.cancleclass_tv));
        waitUntil("the service dialog", () -> ShadowDialog.getLatestDialog() != null);
        View dialog = dialogView();
        assertEquals("课程已经有学生报名,请联系客服取消", ((TextView) dialog.findViewById(R.id.delclass_tv_content)).getText().toString());
        TextView call = dialog.findViewById(R.id.delclass_btn_call);
        assertEquals("联系客服  " + server.state().customer_phone, call.getText().toString());

        // The permission is granted first, so the click can start ACTION_CALL directly.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(call);
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:" + server.state().customer_phone, dial.getDataString());
        // The call leaves the plan in place on the server.
        assertNotNull(server.state().plan(501));
    }

    @Test
    public void detailsShowThePlanWithItsResultsAndNoCreateButton() {
        openTab();
        click(card("中国舞 民族民间 藏族舞").findViewById(R.id.check_detail));
        ClassRreviewActivity detail = next();
        // A filled title shows the details request has been answered.
        waitUntil("the details", () -> ((TextView) detail.findViewById(R.id.class_title_tv)).length() > 0);
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("查看详情", "中国舞 民族民间 藏族舞", "建议舞龄：1-3年",
                "课程时长：8节课", "周二", "19:00", "李思雨", "考核藏族舞基本体态", "颤膝, 踏步", "民族民间")));
        // A hidden bottom bar means no create button; the visible results layout holds the
        // assessment results.
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_view).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.resultlayoput_ll).getVisibility());
    }

    // ---- J18 ----

    private FixedClassSetActivity openSetting() {
        // Going through openTab also sets plans, which the creation test checks after it returns
        // to the tab.
        openTab();
        click(main.findViewById(R.id.fixedclass_rl));
        return next();
    }

    /** Picks content and level in FixedSelectContentActivity and hands its result back. */
    private FixedSelectContentActivity chooseCourse(FixedClassSetActivity setting, String content, String level) {
        click(setting.findViewById(R.id.add_fixedcontent_rl));
        FixedSelectContentActivity select = next();
        RecyclerView contents = select.findViewById(R.id.rv_classcontent);
        // The course list comes from the server, so the test waits for rows and then idles so they
        // bind before it taps one.
        waitUntil("the abilities", () -> contents.getAdapter().getItemCount() > 0);
        idleFor(100);
        // Content first, then level, with an idle between so the level rows have bound.
        click(item(contents, content));
        idleFor(100);
        click(item(select.findViewById(R.id.rv_classlevel), level));
        click(select.findViewById(R.id.btn_next));
        ShadowActivity result = shadowOf(select);
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results by itself; this passes select's code and data to
        // setting, matched by select's starting intent.
        shadowOf(setting).receiveResult(select.getIntent(), result.getResultCode(), result.getResultIntent());
        return select;
    }

    /** Confirms the date picker at its first date, tomorrow. */
    private void chooseTomorrow(FixedClassSetActivity setting) {
        click(setting.findViewById(R.id.add_fixedtime_rl));
        click(withText(dialogView(), "确定"));
    }

    /** Sets a wheel dialog's wheels to the given positions and confirms. */
    private static void pick(View row, int id, int... positions) {
        // Both time fields use one dialog layout: start_wheelview is always set, end_wheelview
        // only when a second position is given; for example, (8, 0) sets the start wheel to 8 and
        // the end wheel to 0.
        click(row.findViewById(id));
        View dialog = dialogView();
        ((WheelView) dialog.findViewById(R.id.start_wheelview)).setCurrentItem(positions[0]);
        if (positions.length > 1) ((WheelView) dialog.findViewById(R.id.end_wheelview)).setCurrentItem(positions[1]);
        click(dialog.findViewById(R.id.tv_sure));
    }

    private static View row(FixedClassSetActivity setting, int i) {
        // Idles first so a just-added row is laid out before getChildAt reads it.
        idleFor(100);
        return ((RecyclerView) setting.findViewById(R.id.rv_list)).getChildAt(i);
    }

    /**
     * Used before every btn_next tap, so consecutive taps in one test are each accepted.
     */
    private static void next(FixedClassSetActivity setting) {
        try {
            Thread.sleep(1010); // the button takes one tap a second
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        click(setting.findViewById(R.id.btn_next));
    }

    @Test
    public void creatingAPlanPreviewsItAndTheTabShowsIt() {
        FixedClassSetActivity setting = openSetting();
        FixedSelectContentActivity select = chooseCourse(setting, "中国舞 考级", "二级");
        // The finished select screen still shows the chosen course's suggested age and length.
        assertTrue(texts(select.getWindow().getDecorView()).containsAll(Arrays.asList("建议舞龄：1-2年", "课程时长：10节课")));
        assertEquals("熟记组合顺序。", ((TextView) select.findViewById(R.id.tv_task)).getText().toString().trim());
        // The setting screen shows the returned content with its level in brackets.
        assertEquals("中国舞 考级(二级)", ((TextView) setting.findViewById(R.id.show_content)).getText().toString());
        assertEquals("课程时长：10节课", ((TextView) setting.findViewById(R.id.sugister_planhour)).getText().toString());
        chooseTomorrow(setting);
        LocalDate first = LocalDate.now().plusDays(1);
        // show_timedate uses the yyyy-MM-dd form that LocalDate.toString produces.
        assertEquals(first.toString(), ((TextView) setting.findViewById(R.id.show_timedate)).getText().toString());
        pick(row(setting, 0), R.id.tv_end, 8, 0);
        click(setting.findViewById(R.id.addtime));
        // getValue is 1 for Monday, so subtracting one gives the wheel index; if tomorrow is a
        // Tuesday, the next day is Wednesday, value 3, index 2.
        int second = first.plusDays(1).getDayOfWeek().getValue() - 1; // the wheel runs 周一..周日
        pick(row(setting, 1), R.id.tv_start, second);
        pick(row(setting, 1), R.id.tv_end, 8, 1);
        TextView end = setting.findViewById(R.id.finishclass_hour);
        // 10 lessons on two weekdays: the 10th is in the 5th week.
        String last = "结束日期：" + first.plusDays(29).toString().replace('-', '.');
        waitUntil("the end date", () -> end.getText().toString().equals(last));

        next(setting);
        ClassRreviewActivity preview = awaitNext();
        waitUntil("the preview", () -> ((TextView) preview.findViewById(R.id.class_title_tv)).length() > 0);
        List<String> shown = texts(preview.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("排课预览", "中国舞 考级 二级", "课程时长：10节课",
                "08:00", "08:30", "李思雨", "北京舞蹈学院", "确定开课")));
        assertEquals(View.GONE, preview.findViewById(R.id.resultlayoput_ll).getVisibility());

        // New plans are appended, so the created plan is read at index before.
        int before = server.state().plans.size();
        click(preview.findViewById(R.id.btn_next));
        waitUntil("the plan", () -> server.state().plans.size() == before + 1);
        State.Plan plan = server.state().plans.get(before);
        assertEquals(112, plan.course);
        // The new plan must come with exactly 10 lessons, matching the course length of 10.
        assertEquals(10, server.state().lessons.stream().filter(l -> l.course_plan_id == plan.id).count());
        waitUntil("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof StartSuccessDialog);
        assertNotNull(withText(dialogView(), "开课成功，等待学员报名"));
        click(dialogView().findViewById(R.id.sdialog_btn_sure));
        // Confirming the success dialog finishes both the preview and the setting screen, and the
        // tab then reloads with three plans.
        assertTrue(preview.isFinishing());
        assertTrue(setting.isFinishing());
        waitUntil("the new plan on the tab", () -> plans.getAdapter().getItemCount() == 3);
        idleFor(100);
        assertTrue(texts(plans).contains("中国舞 考级 二级"));
    }

    @Test
    public void previewIsRefusedUntilContentDateAndDistinctTimesAreSet() throws IOException {
        FixedClassSetActivity setting = openSetting();
        // Offline the course list does not load, and confirming it gives no course back.
        int port = server.getPort();
        // With the server down, the course list cannot load, so confirming returns no course.
        server.stop();
        click(setting.findViewById(R.id.add_fixedcontent_rl));
        FixedSelectContentActivity offline = next();
        awaitAnswers();
        click(offline.findViewById(R.id.btn_next));
        assertTrue(offline.isFinishing());
        shadowOf(setting).receiveResult(offline.getIntent(), shadowOf(offline).getResultCode(), shadowOf(offline).getResultIntent());
        server.start(port);
        // The failed selection leaves the content field empty, so the first refusal is about
        // missing content.
        assertEquals("", ((TextView) setting.findViewById(R.id.show_content)).getText().toString());
        next(setting);
        assertEquals("课程内容不能为空", toast());
        chooseCourse(setting, "拉丁舞 基础", "恰恰");
        next(setting);
        assertEquals("开课日期不能为空", toast());
        chooseTomorrow(setting);
        next(setting);
        assertEquals("开课时间不能为空", toast());
        pick(row(setting, 0), R.id.tv_end, 8, 0);
        click(setting.findViewById(R.id.addtime));
        // Gives row 1 the same weekday as row 0, with a different end (9, 0), so only the repeated
        // weekday is wrong.
        pick(row(setting, 1), R.id.tv_start, LocalDate.now().plusDays(1).getDayOfWeek().getValue() - 1);
        pick(row(setting, 1), R.id.tv_end, 9, 0);
        next(setting);
        assertEquals("星期不能重复", toast());
        // None of the refused taps started the preview.
        assertNull(shadowOf(app()).getNextStartedActivity());
        // The second row dropped and added again shows no time.
        click(setting.findViewById(R.id.deletetime));
        click(setting.findViewById(R.id.addtime));
        assertEquals("", ((TextView) row(setting, 1).findViewById(R.id.tv_end)).getText().toString());
    }
}

/*
 * Exercises the practice-sheet list, the report pager of a class and a student's profile and
 * history, starting from the Mine tab or from Home's pending list. Tests add finished classes and
 * reports to the server's state with addClasses before logging in, mark reports as written through
 * report() between steps, and read back from the same state what the app sent. Lists are paged
 * after a failed request, and tapNext sleeps past the button's one-second guard before each tap.
 */
package com.brilafen.teacher.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brilafen.standin.State;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.TabAdapter;
import com.brilafen.teacher.practice.ui.PracticeActivity;
import com.brilafen.teacher.practice.ui.PracticeTableActivity;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

/**
 * J25 practice sheets, J26 a class's reports, J27 student profile and history, against the
 * backend stand-in, from a login as the approved teacher.
 */
public class PracticeTest extends AppTestBase {
    /**
     * Set by openSheets or by a test's own startApp; later steps use it to switch to the Home tab.
     */
    private Activity main;

    /** Mine -> 陪练单, waits for the first page of sheets. */
    private PracticeActivity openSheets(String phone) {
        loginAs(phone);
        main = startApp();
        click(main.findViewById(R.id.rb_tab_companion_list));
        click(main.findViewById(R.id.mine_practice_rl));
        PracticeActivity sheets = awaitNext();
        // The first page counts as loaded once the refresh layout has stopped refreshing.
        waitUntil("the sheets", () -> !((SmartRefreshLayout) sheets.findViewById(R.id.refreshLayout)).isRefreshing());
        return sheets;
    }

    private static RecyclerView sheetList(Activity sheets) {
        return sheets.findViewById(R.id.rv_list);
    }

    /** Adds n finished classes of teacher 1001 with the student, older than the seeded ones, each with its report to write. */
    private void addClasses(int n, int student) {
        // Only the additions happen under the lock; the state reference itself is taken before it.
        State s = server.state();
        synchronized (server) {
            for (int i = 0; i < n; i++) {
                State.Lesson l = new State.Lesson();
                // Lesson ids start at 80000 and report ids at 90000; class i starts (20 + i) days
                // back, so i = 0 is 20 days old and i = 9 is 29, all older than the seeded
                // classes.
                l.id = 80_000 + i;
                l.tch_uid = 1001;
                l.course = 111;
                l.start_time = (int) (System.currentTimeMillis() / 1000) - (20 + i) * 86_400;
                l.duration = 45;
                // Status 2 marks the class as finished, so it appears among the sheets.
                l.status = 2;
                l.students.add(student);
                s.lessons.add(l);
                State.Report r = new State.Report();
                r.id = 90_000 + i;
                r.class_id = l.id;
                r.stu_uid = student;
                r.tch_uid = 1001;
                // An empty criteria array leaves the report with no scores, a report still to
                // write.
                r.criteria_access = "[]";
                s.reports.add(r);
            }
        }
    }

    /** A user's pull down on the refresh layout. */
    private static void pull(View layout) {
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        // Moves in 40-pixel steps from y 60 to 1180, 29 moves, then releases at 1200: a long
        // downward drag from near the top.
        for (int y = 60; y <= 1200; y += 40) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1200, 0));
        // Runs the work the release posted on the main looper before the caller goes on.
        ShadowLooper.idleMainLooper();
    }

    private static String day(int offset, String pattern) {
        // For example, day(-1, "yyyy.MM.dd") gives yesterday in the format a sheet row shows.
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern(pattern));
    }

    @Test
    public void sheetsShowTheClassesAndPageAndRefresh() throws IOException {
        // Ten older classes with student 2004 make the list longer than a page: ten rows first,
        // thirteen once the next page arrives.
        addClasses(10, 2004);
        PracticeActivity sheets = openSheets(APPROVED);
        RecyclerView list = sheetList(sheets);
        assertEquals(10, list.getAdapter().getItemCount());
        // Newest first: yesterday's class with 3 reports to write shows the share reported; the
        // class of day -4 has its one report written and shows its student.
        assertEquals(Arrays.asList(day(-1, "yyyy.MM.dd"), "16:00", "中国舞 考级 一级", "0%", "查看陪练单"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList(day(-4, "yyyy.MM.dd"), "18:00", "已考评", "拉丁舞 基础 恰恰", "1V1", "乐乐", "查看陪练单"),
                texts(list.getChildAt(1)));

        // The next page fails without the network; once it is back, it is asked for again.
        failNextPage(list);
        list.scrollBy(0, 100_000);
        // Thirteen rows in all: the ten of the first page and three more.
        waitUntil("the next page", () -> list.getAdapter().getItemCount() == 13);

        // A report written elsewhere shows after a pull.
        report(-1, 2001).status = 2;
        // Back to the top, so that the pull starts with the list scrolled fully up.
        list.scrollToPosition(0);
        idleFor(100);
        pull(sheets.findViewById(R.id.refreshLayout));
        // The refresh replaces the list with the first page again, ten rows, now showing 33%.
        waitUntil("the refreshed sheets", () -> list.getAdapter().getItemCount() == 10 && texts(list.getChildAt(0)).contains("33%"));

        // A login as the NO_GRADES user, with no classes, shows only the title and the empty text.
        PracticeActivity empty = openSheets(NO_GRADES);
        assertEquals(Arrays.asList("陪练单", "暂无陪练单"), texts(empty.getWindow().getDecorView()));
    }

    /** Opens a sheet's or Home's row and waits for the report pages and the first profile. */
    private static PracticeTableActivity openReports(View rowButton) {
        // Used both for a sheet's button and for Home's pending-report button.
        click(rowButton);
        PracticeTableActivity table = next();
        ViewPager pager = table.findViewById(R.id.viewpager);
        // Waits until the pager has its adapter and the current page's profile line, which ends
        // its age with 岁, is filled in.
        waitUntil("the report pages", () -> pager.getAdapter() != null
                && texts(page(pager, pager.getCurrentItem()).findViewById(R.id.tv_content)).get(0).contains("岁"));
        return table;
    }

    private static View page(ViewPager pager, int i) {
        // Takes the fragment from the pager's TabAdapter and returns its view, which can still be
        // null for a page not yet created; callers idle the looper after changing pages.
        return ((Fragment) ((TabAdapter) pager.getAdapter()).getItem(i)).getView();
    }

    /** 完成 / 修改, past the button's one tap a second. */
    private static void tapNext(View page) {
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            // An interrupt becomes a test failure rather than being swallowed.
            throw new AssertionError(e);
        }
        click(page.findViewById(R.id.btn_next));
    }

    private static EditText comment(View page) {
        // Only the first comment row's editor is used by these tests.
        return ((ListView) page.findViewById(R.id.comment_list)).getChildAt(0).findViewById(R.id.editcommon_move);
    }

    private State.Report report(int classDay, int student) {
        synchronized (server) {
            // Matches the student and the class whose start, read in the system time zone, falls
            // on today plus classDay days; get() throws when no report matches.
            return server.state().reports.stream().filter(r -> r.stu_uid == student && LocalDate.now().plusDays(classDay)
                    .equals(Instant.ofEpochSecond(server.state().lesson(r.class_id).start_time).atZone(ZoneId.systemDefault()).toLocalDate()))
                    .findFirst().get();
        }
    }

    @Test
    public void aReportIsCheckedSentAndReloadsPagesSheetsAndHome() {
        PracticeActivity sheets = openSheets(APPROVED);
        // The first sheet row is yesterday's class, newest first.
        PracticeTableActivity table = openReports(sheetList(sheets).getChildAt(0).findViewById(R.id.changestatus_tv));
        ViewPager pager = table.findViewById(R.id.viewpager);
        // The first five texts are the class time, the course and then the three students in tab
        // order.
        assertEquals(Arrays.asList(day(-1, "MM月dd日") + " 16:00", "中国舞 考级 一级", "小米", "朵朵", "果果"),
                texts(table.findViewById(R.id.commonback_ll).getRootView()).subList(0, 5));
        assertEquals(0, pager.getCurrentItem());
        View page = page(pager, 0);
        // The first student's seeded birth year is 2013, so the age is this year minus 2013.
        assertEquals((LocalDate.now().getYear() - 2013) + "岁，女，舞龄3年", ((TextView) page.findViewById(R.id.tv_content)).getText().toString());

        // A tap with nothing filled in is refused with the toast asking for the whole assessment
        // table.
        tapNext(page);
        assertEquals("请将测评表填写完整", toast());
        RecyclerView assessment = page.findViewById(R.id.rv_resultlist);
        // Picks options two, one and four for the three criteria in rows 1 to 3; they are sent as
        // values 2, 1 and 4 and read back as 良, 优 and 不合格.
        int[] picks = {R.id.radiobtn_two, R.id.radiobtn_one, R.id.radiobtn_four};
        for (int i = 0; i < 3; i++) {
            click(assessment.getChildAt(i + 1).findViewById(picks[i]));
        }
        tapNext(page);
        assertEquals("动作点评不能为空", toast());
        comment(page).setText("手臂打开\uD83D\uDE00");
        tapNext(page);
        assertEquals("不能输入表情符号", toast());
        comment(page).setText("手臂再打开一些");
        tapNext(page);

        // After sending, the pager reloads and moves to page 1, the next report still to write.
        waitUntil("the pages to reload on the next report to write", () -> pager.getCurrentItem() == 1);
        assertEquals(Arrays.asList("小米", "朵朵", "果果"), texts(table.findViewById(R.id.tabLayout)));
        State.Report sent = report(-1, 2001);
        assertEquals(2, sent.status);
        // The one comment is stored under each of the keys c, content and pic.
        assertEquals("[{\"c\":\"手臂再打开一些\",\"content\":\"手臂再打开一些\",\"pic\":\"手臂再打开一些\"}]", sent.pictures_comment);
        assertEquals("[{\"item\":\"节奏感\",\"value\":2},{\"item\":\"柔韧性\",\"value\":1},{\"item\":\"表现力\",\"value\":4}]", sent.criteria_access);
        // One written report in three gives 33%, and both the sheet list and Home's pending list
        // reload to show it.
        waitUntil("the sheets to reload", () -> texts(sheetList(sheets).getChildAt(0)).contains("33%"));
        click(main.findViewById(R.id.rb_tab_home));
        RecyclerView pending = main.findViewById(R.id.home_rv_undone);
        waitUntil("Home to have reloaded", () -> texts(pending.getChildAt(0)).contains("33%"));

        // The written report reads back, and 修改 edits it again.
        pager.setCurrentItem(0);
        // Runs the page change so that page 0's fragment has its view before it is read.
        ShadowLooper.idleMainLooper();
        View written = page(pager, 0);
        List<String> shown = texts(written.findViewById(R.id.overclass_ll));
        assertTrue(shown.toString(), shown.contains("手臂再打开一些"));
        assertEquals(Arrays.asList("节奏感", "良", "柔韧性", "优", "表现力", "不合格"), texts(written.findViewById(R.id.rv_resultlist)));
        assertEquals("修改", ((TextView) written.findViewById(R.id.btn_next)).getText().toString());
        // On a written report the button reads 修改, and a tap reopens the editor with the saved
        // comment.
        tapNext(written);
        assertEquals("手臂再打开一些", comment(written).getText().toString());
        comment(written).setText("手臂打开，注意节奏");
        tapNext(written);
        // The second tap sends the edit, which the server's report then holds.
        waitUntil("the edit to be sent", () -> report(-1, 2001).pictures_comment.contains("注意节奏"));
    }

    @Test
    public void fromHomeTheTablesSwitchAndTheExampleShows() {
        loginAs(APPROVED);
        main = startApp();
        RecyclerView pending = main.findViewById(R.id.home_rv_undone);
        waitUntil("Home's pending reports", () -> texts(pending).contains("去填写"));
        // 小米's report, written meanwhile, leaves 朵朵 the first to write.
        report(-1, 2001).status = 2;
        PracticeTableActivity table = openReports(pending.getChildAt(0).findViewById(R.id.undone_btn_godo));
        ViewPager pager = table.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        View page = page(pager, 1);

        // 朵朵's first assessment, of the class 8 days ago, beside this one's table.
        View result = page.findViewById(R.id.rv_resultlist);
        View first = page.findViewById(R.id.rv_firstlist);
        // Opening the first-assessment panel hides the current table; selecting the table again
        // hides the first list.
        click(page.findViewById(R.id.firstlayoput_ll));
        assertEquals(View.GONE, result.getVisibility());
        assertEquals(Arrays.asList("节奏感", "合格", "柔韧性", "良", "表现力", "良"), texts(first));
        click(page.findViewById(R.id.resultlayoput_ll));
        assertEquals(View.VISIBLE, result.getVisibility());
        assertEquals(View.GONE, first.getVisibility());

        click(page.findViewById(R.id.tvcomment_example));
        Dialog example = ShadowDialog.getLatestDialog();
        assertTrue(example.isShowing());
        click(example.findViewById(R.id.wdl_btn_closeExam));
        assertFalse(example.isShowing());

        click(page.findViewById(R.id.tv_content));
        // Tapping the profile line starts the student's page with stu_id 2002.
        assertEquals(2002, shadowOf(app()).getNextStartedActivity().getIntExtra("stu_id", 0));

        // 小米's report, written without comments, is edited: 修改, scores, then 完成 asks for one.
        pager.setCurrentItem(0);
        ShadowLooper.idleMainLooper();
        View written = page(pager, 0);
        // The first tap on 修改 on the written page turns it back into an editable form.
        tapNext(written);
        RecyclerView assessment = written.findViewById(R.id.rv_resultlist);
        // A scored row's view, recycled for an unscored row, shows no score.
        click(assessment.getChildAt(1).findViewById(R.id.radiobtn_two));
        RecyclerView.ViewHolder scored = assessment.getChildViewHolder(assessment.getChildAt(1));
        assessment.getAdapter().bindViewHolder(scored, 2);
        assertEquals(-1, ((RadioGroup) scored.itemView.findViewById(R.id.item_ridiogroup)).getCheckedRadioButtonId());
        assessment.getAdapter().bindViewHolder(scored, 1);
        int[] picks = {R.id.radiobtn_two, R.id.radiobtn_one, R.id.radiobtn_four};
        for (int i = 0; i < 3; i++) {
            click(assessment.getChildAt(i + 1).findViewById(picks[i]));
        }
        tapNext(written);
        // The report was written without comments, so sending the scores alone is refused.
        assertEquals("动作点评不能为空", toast());
    }

    @Test
    public void aStudentsProfileLeadsToTheirPastReports() throws IOException {
        // Ten extra classes with student 2003 give the history a second page: ten rows first, then
        // eleven.
        addClasses(10, 2003);
        PracticeActivity sheets = openSheets(APPROVED);
        // The second sheet row is the class with this student, whose avatar opens the profile.
        RecyclerView students = sheetList(sheets).getChildAt(1).findViewById(R.id.item_rv_list);
        click(students.getChildAt(0));
        StudentInfoActivity info = next();
        waitUntil("the profile", () -> !texts(info.findViewById(R.id.countname_tv)).isEmpty());
        assertEquals(Arrays.asList("乐乐小朋友", "乐乐", (LocalDate.now().getYear() - 2012) + "岁，男",
                "舞蹈等级", "中国舞", "考级", "二级", "拉丁舞", "基础", "恰恰",
                "基本功", "腰", "下桥", "下腰", "前桥", "仰卧起坐", "仰卧起坐30个", "腿", "竖叉离地5厘米", "胯", "青蛙趴贴地", "横叉贴地",
                "查看陪练单"), texts(info.getWindow().getDecorView()));

        click(info.findViewById(R.id.btn_next));
        Activity history = next();
        RecyclerView rows = history.findViewById(R.id.rv_practice_list);
        waitUntil("the history", () -> texts(rows).toString().contains("老师"));
        assertEquals("乐乐的陪练单", texts(history.findViewById(R.id.tv_choose_time)).get(0));
        // 36 classes taught before, 13 finished here
        assertEquals(Arrays.asList(day(-4, "MM月dd日") + " 18:00", "已考评", "拉丁舞 基础 恰恰", "李思雨  老师", "北京舞蹈学院", "已陪练：49次"),
                texts(rows.getChildAt(0)));
        assertEquals(5.0f, ((RatingBar) rows.getChildAt(0).findViewById(R.id.rtb_star)).getRating(), 0); // 4.8 in half stars
        assertFalse(texts(rows.getChildAt(1)).contains("已考评"));
        assertEquals(10, rows.getAdapter().getItemCount());
        // The next page fails without the network; once it is back, it is asked for again.
        failNextPage(rows);
        rows.scrollBy(0, 100_000);
        waitUntil("the next page", () -> rows.getAdapter().getItemCount() == 11);

        rows.scrollToPosition(0);
        idleFor(100);
        // The first history row's button opens that report's detail page.
        click(rows.getChildAt(0).findViewById(R.id.check_Commone));
        Activity detail = next();
        waitUntil("the report", () -> !texts(detail.findViewById(R.id.common_projecttitle)).isEmpty());
        assertEquals(Arrays.asList(day(-4, "MM月dd日") + " 18:00", "拉丁舞 基础 恰恰", "动作点评", "重心转换很流畅"),
                texts(detail.getWindow().getDecorView()));

        // A grade given by its dance only: a recycled row that shows it keeps none of the other row's names.
        synchronized (server) {
            // The second grade entry names only a dance, with no series or grade.
            server.state().student(2003).dance_grades = "[{\"dances\":{\"id\":1,\"name\":\"中国舞\"},"
                    + "\"series\":{\"id\":11,\"name\":\"考级\"},\"grade\":{\"id\":112,\"name\":\"二级\"}},"
                    + "{\"dances\":{\"id\":2,\"name\":\"拉丁舞\"}}]";
        }
        click(students.getChildAt(0));
        StudentInfoActivity again = next();
        RecyclerView grades = again.findViewById(R.id.dancetype_gv);
        waitUntil("the grades", () -> grades.getChildCount() == 2);
        RecyclerView.ViewHolder row = grades.getChildViewHolder(grades.getChildAt(0));
        // Rebinds the first row's holder, which showed a full grade, to position 1; only the dance
        // name may remain in it.
        grades.getAdapter().bindViewHolder(row, 1);
        assertEquals(Arrays.asList("拉丁舞"), texts(row.itemView));
    }
}

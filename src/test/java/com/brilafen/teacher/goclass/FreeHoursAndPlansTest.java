/*
 * Checks the teaching tab of an approved teacher against the test server held in `server`,
 * covering the weekly free-hours screen and the teaching-plan screen of a fixed course plan. The
 * weekly tests open the screen through openWeek, tick day rows, and set slots with the pick helper
 * shared from ScheduleTest. They then save and compare the JSON the server stored in the teacher's
 * time_section. The plan test expects the listed lessons to match the server's lessons of plan
 * 501, then writes one plan through its dialog. Reads and writes of server state are wrapped in
 * synchronized (server) so they do not interleave with the server answering the app.
 */
package com.brilafen.teacher.goclass;

import static com.brilafen.teacher.goclass.ScheduleTest.pick;
import static com.brilafen.teacher.goclass.ScheduleTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.brilafen.standin.State;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.goclass.dialog.StartSuccessDialog;
import com.brilafen.teacher.goclass.ui.ScatteredActivity;
import com.brilafen.teacher.goclass.ui.TeachPlanActivity;
import com.brilafen.teacher.view.ChooseTimeLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J15 the weekly free hours and J16 a fixed plan's teaching plans, both from the 开课 tab. */
@Config(qualifiers = "h2000dp")
public class FreeHoursAndPlansTest extends AppTestBase {
    /**
     * The main activity returned by startApp. openTab sets it, and each test calls openTab before
     * using it.
     */
    private Activity main;

    @Test
    public void theFirstWeeklyPlanIsCreatedAndThenChanged() {
        // Clearing time_section makes the teacher start with no weekly plan, so the first save
        // creates one.
        synchronized (server) {
            server.teacher(1001).time_section = null;
        }
        openTab();
        Activity week = openWeek();
        // The series list is expected to show these three course titles in this order.
        assertEquals(Arrays.asList("中国舞 考级", "中国舞 民族民间", "拉丁舞 基础"), titles(week));
        // With no plan stored, the first day row starts unticked.
        assertFalse(day(week, 0).<CheckBox>findViewById(R.id.srv_cb).isChecked());
        click(day(week, 0).findViewById(R.id.srv_cb));
        // The stored JSON below gives week_day 1 for row 0, so the rows start on Monday.
        pick(slot(week, 0, 0), "09:00", "10:00");
        save(week);
        synchronized (server) {
            // Only the ticked day is stored, as one entry with its slot and isCheck true.
            assertEquals("[{\"week_day\":1,\"times\":[{\"start_time\":\"09:00\",\"end_time\":\"10:00\"}],\"isCheck\":true}]",
                    server.teacher(1001).time_section);
        }

        // Reopening the screen reloads the saved plan from the server, so row 0 comes back ticked
        // with its slot.
        week = openWeek();
        assertTrue(day(week, 0).<CheckBox>findViewById(R.id.srv_cb).isChecked());
        assertEquals("09:00", ((ChooseTimeLayout) slot(week, 0, 0)).getTvStart());
        // Row 6 is stored as week_day 0 (Sunday), as the check below shows.
        click(day(week, 6).findViewById(R.id.srv_cb));
        pick(slot(week, 6, 0), "14:00", "15:00");
        // The add control appends a second slot row to the day, at index 1.
        click(day(week, 6).findViewById(R.id.srv_tv_add));
        pick(slot(week, 6, 1), "15:30", "16:30");
        save(week);
        // The tab lists the new slot only after it has reloaded the plan that was just saved.
        waitUntil("the tab to show Sunday", () -> texts(main.findViewById(R.id.rv_list)).contains("15:30 - 16:30"));
        synchronized (server) {
            // The check uses contains rather than equals because Monday's entry is still stored
            // beside Sunday's.
            assertTrue(server.teacher(1001).time_section.contains("{\"week_day\":0,\"times\":[{\"start_time\":\"14:00\","
                    + "\"end_time\":\"15:00\"},{\"start_time\":\"15:30\",\"end_time\":\"16:30\"}]"));
        }
    }

    @Test
    public void weeklySlotsAgainstTheRulesOrAFixedLessonAreRefused() throws IOException {
        openTab();
        // Letting the tab's own loads finish first means only the weekly screen's queries meet the
        // stopped server.
        awaitAnswers();
        // Offline, both of the screen's queries fail and each says so.
        int port = server.getPort();
        server.stop();
        // The toast count is taken before the click, so the +2 below counts only the two failed
        // queries of the weekly screen.
        int shown = ShadowToast.shownToastCount();
        clickAfterPause(main.findViewById(R.id.randomclasss_rl));
        Activity offline = awaitNext();
        awaitAnswers();
        assertEquals("网络连接超时!", toast());
        assertEquals("a toast for each query", shown + 2, ShadowToast.shownToastCount());
        click(offline.findViewById(R.id.iv_back));
        server.start(port);

        Activity week = openWeek();
        // The plan as stored before the refused attempts; the last line checks that none of them
        // changed it.
        String before = server.teacher(1001).time_section;
        click(day(week, 6).findViewById(R.id.srv_cb));
        // Adding a second slot before the first has valid times is refused with a toast.
        click(day(week, 6).findViewById(R.id.srv_tv_add));
        assertEquals("请先选择正确的时间，在依次添加", toast());
        // An end before its start is caught locally when saving.
        pick(slot(week, 6, 0), "11:00", "10:00");
        clickAfterPause(week.findViewById(R.id.choose_btn_sure));
        assertEquals("请检查所选时间是否有误", toast());
        // 10:00 to 11:30 mixes a full-hour start with a half-hour end, which the screen refuses.
        pick(slot(week, 6, 0), "10:00", "11:30");
        click(week.findViewById(R.id.choose_btn_sure));
        assertEquals("每个时间段的开始时间和结束时间必须保持整点半点一致", toast());
        pick(slot(week, 6, 0), "10:00", "12:00");
        click(day(week, 6).findViewById(R.id.srv_tv_add));
        // 10:00-12:00 and 11:00-13:00 overlap, so the order check refuses them.
        pick(slot(week, 6, 1), "11:00", "13:00");
        click(week.findViewById(R.id.choose_btn_sure));
        assertEquals("请检查选择时间顺序是否重复或冲突", toast());
        // 13:00-14:00 passes every local check, so the refusal now comes from the server, as a
        // clash with plan 502's Sunday lessons.
        pick(slot(week, 6, 1), "13:00", "14:00");
        click(week.findViewById(R.id.choose_btn_sure));
        waitUntil("the clash with plan 502's Sunday lessons", () -> ShadowDialog.getLatestDialog() instanceof StartSuccessDialog);
        assertEquals("选择时间和固定排课时间有冲突", text(ShadowDialog.getLatestDialog(), R.id.sdialog_tv_content));
        assertEquals(before, server.teacher(1001).time_section);
    }

    @Test
    public void aLessonsTeachingPlanIsWrittenAndListed() {
        openTab();
        // The list of fixed plans. The test waits until it holds two, then picks the card that
        // lists the given student.
        RecyclerView plans = main.findViewById(R.id.rv_fixedlist);
        waitUntil("the plans", () -> plans.getAdapter().getItemCount() == 2);
        View card = null;
        for (int i = 0; i < plans.getChildCount(); i++) {
            if (texts(plans.getChildAt(i)).contains("乐乐")) card = plans.getChildAt(i);
        }
        click(card.findViewById(R.id.write_plantv));
        TeachPlanActivity screen = awaitNext();
        RecyclerView list = screen.findViewById(R.id.tp_rv_list);
        List<Integer> lessons = new ArrayList<>();
        synchronized (server) {
            // Inserting at index 0 reverses the server's order. The screen is expected to list the
            // lessons in that reversed order.
            for (State.Lesson l : server.state().lessons) if (l.course_plan_id == 501) lessons.add(0, l.start_time);
        }
        waitUntil("the plan's lessons", () -> starts(list).equals(lessons));

        // The last adapter position holds the first lesson in the server's list.
        View last = list.findViewHolderForAdapterPosition(lessons.size() - 1).itemView;
        click(last.findViewById(R.id.trv_btn_towrite));
        Dialog write = ShadowDialog.getLatestDialog();
        // Submitting with empty content is refused with a toast, and the dialog stays open.
        click(write.findViewById(R.id.wdl_btn_towrite));
        assertEquals("请输入教学计划再进行提交", toast());
        ((EditText) write.findViewById(R.id.wdl_et_content)).setText("热身后练习颤膝和踏步");
        click(write.findViewById(R.id.wdl_btn_towrite));
        // A non-empty plan closes the dialog at once. The list updates after the server answers.
        assertFalse(write.isShowing());
        waitUntil("the written plan", () -> texts(list).contains("热身后练习颤膝和踏步"));
        assertEquals("更新成功", toast());
        View row = list.findViewHolderForAdapterPosition(lessons.size() - 1).itemView;
        // Once a plan is written, the row hides its write button.
        assertEquals(View.GONE, row.findViewById(R.id.trv_btn_towrite).getVisibility());
        synchronized (server) {
            // The schedule id is read from the adapter's data at the same position, and the server
            // must hold the text on that lesson.
            int id = ((TeachPlanBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(lessons.size() - 1)).getTch_schedule_id();
            assertEquals("热身后练习颤膝和踏步", server.state().lesson(id).schedule_plan);
        }
    }

    private void openTab() {
        // Each test starts logged in as the approved teacher on the teaching tab.
        loginAs(APPROVED);
        main = startApp();
        click(main.findViewById(R.id.rb_tab_appoint_class));
    }

    /** 开课 -> 随心课, waiting for the series and the weekly plan. */
    private Activity openWeek() {
        clickAfterPause(main.findViewById(R.id.randomclasss_rl));
        ScatteredActivity week = awaitNext();
        // Only the series is waited for. The 500 ms idle gives the weekly plan's answer, which has
        // no visible sign here, time to arrive.
        waitUntil("the series", () -> !titles(week).isEmpty());
        idleFor(500);
        return week;
    }

    private static void save(Activity week) {
        // Saving must show the success dialog. Dismissing it has to finish the screen, which the
        // last assert checks.
        clickAfterPause(week.findViewById(R.id.choose_btn_sure));
        waitUntil("the saved plan", () -> ShadowDialog.getLatestDialog() instanceof StartSuccessDialog);
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("设置成功", text(done, R.id.sdialog_tv_state));
        click(done.findViewById(R.id.sdialog_btn_sure));
        assertTrue(week.isFinishing());
    }

    private static List<String> titles(Activity week) {
        List<String> out = new ArrayList<>();
        RecyclerView series = week.findViewById(R.id.content_rv);
        // Only rows that are laid out are read. The tall h2000dp screen from @Config leaves room
        // for all of them.
        for (int i = 0; i < series.getChildCount(); i++) out.add(text(series.getChildAt(i), R.id.base_tv_title));
        return out;
    }

    private static View day(Activity week, int row) {
        RecyclerView days = week.findViewById(R.id.choose_rv);
        return days.findViewHolderForAdapterPosition(row).itemView;
    }

    private static ChooseTimeLayout slot(Activity week, int row, int index) {
        // Idling first lets a slot row that was just added get bound before it is looked up by
        // position.
        idleFor(100);
        RecyclerView slots = day(week, row).findViewById(R.id.srv_rv_ctl);
        return slots.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.ctl_item);
    }

    private static List<Integer> starts(RecyclerView list) {
        List<Integer> out = new ArrayList<>();
        // Reads the adapter data rather than the views, so rows scrolled off screen are still
        // counted.
        for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) out.add(((TeachPlanBean) o).getStart_time());
        return out;
    }
}

/*
 * Logs in as the approved teacher, opens the Mine tab and checks what it shows and what each row
 * opens. Between steps the server's in-memory state is changed inside synchronized (server) to
 * drive a refresh, an under-review refusal, paging of the income list, an empty guide link and the
 * experience-class dialog. openMineTab runs first in every test because it sets the fields main
 * and mine, which the other helpers read. Some steps stop the server to force a failure, then
 * restart it on the same port so that later requests reach it again.
 */
package com.brilafen.teacher.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.brilafen.standin.State;
import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.adpter.MyIncomeAdapter;
import com.brilafen.teacher.login.ui.LoginActivity;
import com.brilafen.teacher.login.ui.RegistersecondPageActivity;
import com.brilafen.teacher.login.ui.WelcomeActivity;
import com.brilafen.teacher.mian.FragmentController;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.mine.entity.MyincomeEntity;
import com.brilafen.teacher.mine.ui.MyIncomeListActivity;
import com.brilafen.teacher.mine.ui.MyPersoninfoActivity;
import com.brilafen.teacher.mine.ui.ScreenActivity;
import com.brilafen.teacher.practice.ui.PracticeActivity;
import com.brilafen.teacher.room.entity.RoomLiveInfoEntity;
import com.brilafen.teacher.room.ui.RoomActivity;
import com.brilafen.teacher.utils.CalendarUtil;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.ninetripods.aopermission.permissionlib.PermissionRequestActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * J20-J24: the Mine tab and the pages it opens, as the approved teacher, against the stand-in.
 */
public class MineTest extends AppTestBase {
    /**
     * Set by openMineTab; the logout test checks that it finishes.
     */
    private MainActivity main;
    /**
     * The Mine fragment's root view; every row lookup in these tests searches it.
     */
    private View mine;

    /** Logs in, starts the app and opens the Mine tab once its profile answer has come. */
    private void openMineTab() {
        loginAs(APPROVED);
        main = (MainActivity) startApp();
        click(main.findViewById(R.id.rb_tab_companion_list));
        // Keeps the fragment's view rather than the fragment, and relies on the fragment being
        // registered under MINE_TAG once the tab has been clicked.
        mine = main.getFragmentManager().findFragmentByTag(FragmentController.MINE_TAG).getView();
        // The income row is shown only after the profile answer has arrived, so waiting for it
        // ensures that the tab holds the server's data.
        waitUntil("the income row", () -> mine.findViewById(R.id.mine_income_rl).isShown());
    }

    /**
     * T is inferred from the assignment at the call site, so a row that opens a different page
     * fails there with a ClassCastException.
     */
    private <T extends Activity> T openRow(int row) {
        click(mine.findViewById(row));
        return next();
    }

    private String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheTeacherAndOpensEachRow() throws IOException {
        openMineTab();
        List<String> shown = texts(mine);
        // 36 lessons before the seeded state and the three finished classes
        assertTrue(shown.containsAll(Arrays.asList("李思雨", DateFormatUtils.getGreeting(), "39节课", "体验课", "我的收入")));

        // pages and rows are parallel arrays: the row at index i must open pages[i], and each
        // start is taken off the shadow queue in the same iteration.
        Class<?>[] pages = {MyPersoninfoActivity.class, WelcomeActivity.class, MyIncomeListActivity.class,
                PracticeActivity.class, ScreenActivity.class};
        int[] rows = {R.id.mine_personinfo_rl, R.id.mine_setting_rl, R.id.mine_income_rl, R.id.mine_practice_rl, R.id.mine_screen_rl};
        for (int i = 0; i < rows.length; i++) {
            click(mine.findViewById(rows[i]));
            assertEquals(pages[i].getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        }

        // A pull shows what changed: a new name, the experience permission and the approval gone.
        synchronized (server) {
            // The teacher record is changed while the server's monitor is held, the same lock
            // every test here takes before touching the state.
            State.Teacher t = server.teacher(1001);
            t.name = "李老师";
            // After the refresh, xp_permission 0 hides the experience row and last_audit_status 1
            // hides the income row, as the two asserts below check.
            t.xp_permission = 0;
            t.last_audit_status = 1;
        }
        ((SmartRefreshLayout) mine.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the refreshed name", () -> texts(mine).contains("李老师"));
        assertFalse(mine.findViewById(R.id.mine_experience_rl).isShown());
        assertFalse(mine.findViewById(R.id.mine_income_rl).isShown());

        // A pull that fails stops its spinner.
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout);
        // The port is saved before stopping so the restart binds the same address the app already
        // uses.
        int port = server.getPort();
        server.stop();
        refresh.autoRefresh();
        waitUntil("the failure toast", () -> "网络连接超时!".equals(toast()));
        // After the failed pull the layout must no longer be refreshing; a spinner left running
        // fails here.
        assertFalse(refresh.isRefreshing());
        // Restarted on the saved port so that requests made after this point succeed again.
        server.start(port);
    }

    @Test
    public void logoutAsksThenEndsTheSession() {
        openMineTab();
        // Read before logout so that the server's token map can be checked for its removal
        // afterwards.
        String token = GlobalSetting.getFdUserToken();
        click(mine.findViewById(R.id.exsitlogin_tv));
        // The latest dialog is the confirmation that the logout click just opened.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        click(ask.findViewById(R.id.btn_positive));
        assertEquals(LoginActivity.class, awaitNext().getClass());
        assertTrue(main.isFinishing());
        // Logout ends the session on both sides: the server drops the token, and locally the token
        // becomes the empty string and the user info null.
        assertFalse(server.state().tokens.containsKey(token));
        assertEquals("", GlobalSetting.getFdUserToken());
        assertNull(GlobalSetting.getUserInfo());
    }

    @Test
    public void profileShowsEveryFieldAndOpensTheEditPage() {
        openMineTab();
        MyPersoninfoActivity profile = openRow(R.id.mine_personinfo_rl);
        waitUntil("the profile", () -> text(profile, R.id.person_name).equals("李思雨"));
        assertEquals("女", text(profile, R.id.person_sex));
        assertEquals("1992-05-18", text(profile, R.id.person_birthday));
        // The expected age counts whole years from the seeded birthday to today, so a birthday not
        // yet reached this year counts one year less, and the check stays right in any year.
        assertEquals(String.valueOf(java.time.Period.between(java.time.LocalDate.of(1992, 5, 18), java.time.LocalDate.now()).getYears()),
                text(profile, R.id.person_ageNum));
        assertEquals("本科", text(profile, R.id.person_education));
        assertEquals("教师资格证，中国舞考级教师证", text(profile, R.id.person_certificate));
        assertEquals("从事少儿舞蹈教学八年，擅长中国舞与民族民间舞。", text(profile, R.id.person_introduct));
        assertEquals("2014年", text(profile, R.id.person_startwork));
        assertEquals("全国少儿舞蹈展演优秀指导教师", text(profile, R.id.person_reward));
        // One certificate and one award entry are seeded, so each list holds a single item.
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_listbook)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) profile.findViewById(R.id.rv_listreward)).getAdapter().getItemCount());

        // tv_right is the edit button; with the seeded audit status it opens the second
        // registration page.
        click(profile.findViewById(R.id.tv_right));
        RegistersecondPageActivity edit = next();
        assertTrue(texts(edit.getWindow().getDecorView()).contains("新增资料"));
    }

    @Test
    public void editIsRefusedWhileUnderReview() {
        openMineTab();
        synchronized (server) {
            // Status 1 marks the profile as under review before the profile page loads it.
            server.teacher(1001).last_audit_status = 1;
        }
        MyPersoninfoActivity profile = openRow(R.id.mine_personinfo_rl);
        // Waits on the stored user info rather than the screen, because the refusal depends on the
        // status the profile page has loaded.
        waitUntil("the profile", () -> GlobalSetting.getUserInfo().getLast_audit_status() == 1);
        click(profile.findViewById(R.id.tv_right));
        assertEquals("资料还在审核中，暂时无法修改请耐心等待", toast());
        // The refused edit starts no activity, so the shadow queue is empty.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void incomeListsMonthsPagesAndShowsTheEmptyView() throws IOException {
        openMineTab();
        MyIncomeListActivity income = openRow(R.id.mine_income_rl);
        RecyclerView list = income.findViewById(R.id.rv_list);
        // The adapter's live data list, so the waits below see it grow as pages arrive.
        List<MyincomeEntity> rows = ((MyIncomeAdapter) list.getAdapter()).getData();
        // The first page holds ten rows, counting the month total header at index 0.
        waitUntil("the first page", () -> rows.size() == 10);
        List<String> shown = texts(list);
        assertTrue(shown.get(0), shown.get(0).startsWith("本月收入："));
        // Row 1 is the first entry under the header; its expected date is formatted from the
        // entity's own create_time.
        assertEquals(Arrays.asList(CalendarUtil.format(rows.get(1).getCreate_time(), "MM月dd日") + " 16:45", "+120.00元",
                "中国舞 考级 一级 第2课"), shown.subList(1, 4));

        // A page that fails is asked for again: the server down, then back.
        failNextPage(list);

        // The second page is short: every entry and one total per month, the repeated total dropped.
        Set<String> months = new HashSet<>();
        // Counts the teacher's entries and distinct months in the server state: the finished list
        // holds one total per month plus every entry, so for example 12 entries over 3 months give
        // 15 rows.
        int entries = 0;
        for (State.Flow f : server.state().income) {
            if (f.tch_uid == 1001) {
                entries++;
                months.add(CalendarUtil.format(f.create_time, "yyyy-MM"));
            }
        }
        // A scroll far past the end reaches the last row and asks for the next page.
        list.scrollBy(0, 100_000);
        waitUntil("the second page", () -> rows.size() > 10);
        assertEquals(entries + months.size(), rows.size());
        // Finds the first row of type 2, whose amount must show with a minus sign in color_ff2c4d;
        // with no such row the loop would run past the end and throw.
        int cut = 0;
        while (rows.get(cut).getType() != 2) cut++;
        list.scrollToPosition(cut);
        // Lets the list lay out the scrolled-to position, since findViewHolderForAdapterPosition
        // returns null for a position that is not laid out.
        idleFor(100);
        TextView amount = list.findViewHolderForAdapterPosition(cut).itemView.findViewById(R.id.countmoney);
        assertEquals("-30.00元", amount.getText().toString());
        assertEquals(income.getResources().getColor(R.color.color_ff2c4d), amount.getCurrentTextColor());

        // No more pages are asked for; a pull starts again from the first page.
        int now = (int) (System.currentTimeMillis() / 1000);
        // These flows are added after the list has loaded its last page: one a minute old and ten
        // from 200 to 209 days old.
        synchronized (server) {
            addFlow(now - 60, "体验课补贴");
            // 86400 is the number of seconds in a day, matching the epoch-second create_time.
            for (int day = 200; day < 210; day++) addFlow(now - day * 86400, "旧课");
        }
        // With no further page expected, reaching the end must not fetch, so the count stays the
        // same although the server now holds more entries.
        list.scrollBy(0, 100_000);
        clickAfterPause(list); // half a second for an answer that must not come
        assertEquals(entries + months.size(), rows.size());
        ((SmartRefreshLayout) income.findViewById(R.id.refreshLayout)).autoRefresh();
        // A pull restarts from the first page: ten rows, with the newest flow, one minute old,
        // right under the header at index 1.
        waitUntil("the first page again", () -> rows.size() == 10 && "体验课补贴".equals(rows.get(1).getRemark()));

        // With no income at all, the empty view shows.
        synchronized (server) {
            // With every flow removed, the next refresh has nothing to list.
            server.state().income.clear();
        }
        ((SmartRefreshLayout) income.findViewById(R.id.refreshLayout)).autoRefresh();
        waitUntil("the empty view", () -> texts(list).contains("暂无收入记录"));
    }

    /**
     * Callers hold the server lock, since this reads and appends to the shared income list; the id
     * is 90000 plus the current list size, so each call gets a new id while the list only grows.
     */
    private void addFlow(int time, String remark) {
        State.Flow f = new State.Flow();
        f.id = server.state().income.size() + 90000;
        f.tch_uid = 1001;
        f.type = 1;
        f.amount = 50;
        f.create_time = time;
        f.remark = remark;
        server.state().income.add(f);
    }

    @Test
    public void screenGuideLoadsTheStandInsPage() {
        openMineTab();
        ScreenActivity screen = openRow(R.id.mine_screen_rl);
        WebView web = screen.findViewById(R.id.screen_webview);
        waitUntil("the guide page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The guide page's address is built from the server's own port.
        assertEquals("http://127.0.0.1:" + server.getPort() + "/guide.html", shadowOf(web).getLastLoadedUrl());
        // Calls the WebView client directly with a tel link, as a tap on a number in the page
        // would, and expects an ACTION_VIEW intent carrying the same URI.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:400-800-1234");
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " tel:400-800-1234", dial.getAction() + " " + dial.getData());

        synchronized (server) {
            // An empty guide link makes the next screen show an error toast and load nothing.
            server.state().guide_html = "";
        }
        ScreenActivity empty = openRow(R.id.mine_screen_rl);
        waitUntil("the empty-link toast", () -> "投屏引导链接出错!".equals(toast()));
        assertNull(shadowOf((WebView) empty.findViewById(R.id.screen_webview)).getLastLoadedUrl());
    }

    @Test
    public void experienceClassTakesAnIdAndOpensTheRoom() {
        openMineTab();
        click(mine.findViewById(R.id.mine_experience_rl));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText id = dialog.findViewById(R.id.input_edittx);
        click(dialog.findViewById(R.id.btn_positive));
        assertEquals("内容不能为空", toast());
        // A non-numeric id such as 9x gives the same toast as an empty field.
        id.setText("9x");
        click(dialog.findViewById(R.id.btn_positive));
        assertEquals("内容不能为空", toast());
        id.setText("1234");
        click(dialog.findViewById(R.id.btn_positive));
        // 1234 passes the local check, but the server refuses it.
        waitUntil("the refusal", () -> "体验课不存在".equals(toast()));

        click(mine.findViewById(R.id.mine_experience_rl));
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.input_edittx)).setText("9001");
        click(dialog.findViewById(R.id.btn_positive));
        // The accepted id first opens the permission request page; the room starts only after its
        // answer.
        PermissionRequestActivity ask = awaitNext();
        // The page's own permission list is passed back with request code 101, so the result
        // matches whatever it asked for.
        String[] perms = ask.getIntent().getStringArrayExtra("permissions");
        ask.onRequestPermissionsResult(101, perms, new int[perms.length]); // all PERMISSION_GRANTED (0)
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("experience_class", room.getStringExtra(RoomActivity.REQ_EXPERIENCE_CLASS));
        // The room gets the entered id as the class id of its live parameters.
        assertEquals(9001, ((RoomLiveInfoEntity) room.getParcelableExtra("req_params_live")).getClass_id());
    }
}

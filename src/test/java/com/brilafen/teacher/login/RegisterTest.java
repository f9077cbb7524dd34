/*
 * Robolectric tests of teacher registration end to end: step 1 and step 2, the audit status
 * screen, re-editing after a rejection, editing an approved profile, and claiming grades on
 * WelcomeActivity. Each test drives real views with click, pick and the date and popup helpers,
 * answers platform screens (the permission request, the Matisse picker) through Robolectric
 * shadows, then checks both the UI and what the test server stored. Uploaded files land on the
 * server's /files host, so expected URLs are rebuilt with fileUrl from the teacher.test.port
 * property and matched to local files by content.
 */
package com.brilafen.teacher.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.GlobalSetting;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.ui.RegisterFiristPageActivity;
import com.brilafen.teacher.login.ui.RegisterSuccessActivity;
import com.brilafen.teacher.login.ui.RegistersecondPageActivity;
import com.brilafen.teacher.login.ui.WelcomeActivity;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.view.LinesEditView;
import com.suke.widget.SwitchButton;
import com.brilafen.standin.State.Teacher;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.contrarywind.view.WheelView;
import com.ninetripods.aopermission.permissionlib.PermissionRequestActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * J3-J6: registration step 1 and 2, the audit status screen and claiming abilities, against the
 * backend stand-in, with pictures uploaded through the Qiniu SDK to the stand-in's upload host.
 */
@Config(qualifiers = "h1200dp")
public class RegisterTest extends AppTestBase {
    /**
     * The same unregistered phone that login routes to registration.
     */
    private static final String NEW_PHONE = "13912345678";

    @Test
    public void newTeacherRegistersIsReviewedAndClaimsAbilities() throws IOException {
        loginAs(NEW_PHONE);
        RegisterFiristPageActivity step1 = (RegisterFiristPageActivity) startApp();
        // The uid is kept to look the teacher up on the server later.
        int uid = GlobalSetting.getUserInfo().getUid();

        // awaitUploadToken polls the page's private qiniuToken field until it is set.
        awaitUploadToken(step1);
        View next = step1.findViewById(R.id.btn_next);
        // With every field empty the avatar check fails first; each later click of next shows the
        // next missing field, in form order.
        click(next);
        assertEquals("头像不能为空", toast());
        // The avatar asks for the storage permission first: a denial shows the settings dialog,
        // a grant opens the picker.
        click(step1.findViewById(R.id.headimage_iv));
        // Denied: a toast and an alert dialog appear, and no activity is started.
        answerStoragePermission(PackageManager.PERMISSION_DENIED);
        assertEquals("请在设置中开启读取文件权限", toast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("权限被禁止，需要手动打开", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(app()).peekNextStartedActivity());
        click(step1.findViewById(R.id.headimage_iv));
        // Granted: the page opens the Matisse picker, which pick answers with the PNG.
        answerStoragePermission(PackageManager.PERMISSION_GRANTED);
        File avatar = png("avatar");
        pick(step1, avatar);
        // The upload's completion is seen when next gets past the avatar check to the name check.
        waitUntil("the avatar upload", () -> {
            click(next);
            return "姓名不能为空".equals(toast());
        });
        ImageView shown = step1.findViewById(R.id.headimage_iv);
        waitUntil("the avatar to show", () -> shown.getDrawable() instanceof TransitionDrawable);
        // Only one file has been uploaded so far, so the first key of the server's files is the
        // avatar's.
        String avatarKey = server.state().files.keySet().iterator().next();
        assertTrue(Arrays.equals(Files.readAllBytes(avatar.toPath()), server.state().files.get(avatarKey)));

        EditText name = step1.findViewById(R.id.editinput_name);
        // A surrogate pair (an emoji) in the name is refused.
        name.setText("王\uD83D\uDE00");
        click(next);
        assertEquals("不能输入表情符号", toast());
        name.setText("王老师");
        click(next);
        assertEquals("请选择出生年月", toast());
        // register_woman is what later arrives as sex 2.
        click(step1.findViewById(R.id.register_woman));
        click(step1.findViewById(R.id.register_rl_birth));
        // Thirty steps back from the current year, so the age shows 30 and the date starts with
        // that year.
        pickYearsBack(30);
        int birthYear = Calendar.getInstance().get(Calendar.YEAR) - 30;
        assertEquals("30", text(step1, R.id.register_showagetx));
        assertTrue(text(step1, R.id.register_showdate).startsWith(birthYear + "-"));
        click(next);
        assertEquals("请选择学历", toast());
        click(step1.findViewById(R.id.register_rl_education));
        // The choices sit in the first child of the popup's content view; index 2 arrives in the
        // extras as education 3.
        ViewGroup options = (ViewGroup) ((ViewGroup) shadowOf(app()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("大专以下", ((TextView) options.getChildAt(0)).getText().toString());
        click(options.getChildAt(2));
        assertEquals("本科", text(step1, R.id.register_showschool));
        click(next);
        assertEquals("毕业院校不能为空", toast());
        EditText school = step1.findViewById(R.id.register_inputschool);
        school.setText("舞蹈学院\uD83D\uDE00");
        click(next);
        assertEquals("不能输入表情符号", toast());
        school.setText("北京舞蹈学院");
        click(next);
        assertEquals("请选择参加工作时间", toast());
        click(step1.findViewById(R.id.register_rl_startwork));
        pickYearsBack(5);
        int startYear = Calendar.getInstance().get(Calendar.YEAR) - 5;
        assertEquals(startYear + "年", text(step1, R.id.register_showstartwork));

        click(next);
        // next() returns the activity just started, whose extras carry each step-1 field.
        RegistersecondPageActivity step2 = next();
        Intent extras = step2.getIntent();
        // headavatar is the uploaded file's URL, locaheadavatar the local path.
        assertEquals(fileUrl(avatarKey), extras.getStringExtra("headavatar"));
        assertEquals(avatar.getAbsolutePath(), extras.getStringExtra("locaheadavatar"));
        assertEquals("王老师", extras.getStringExtra("name"));
        assertEquals(2, extras.getIntExtra("sex", 0));
        assertEquals(3, extras.getIntExtra("education", 0));
        assertEquals("北京舞蹈学院", extras.getStringExtra("university"));
        // Dates travel as Unix seconds; year() converts them back in the default time zone.
        assertEquals(birthYear, year(extras.getIntExtra("birthday_time", 0)));
        assertEquals(startYear, year(extras.getIntExtra("startWork_time", 0)));

        // Step 2: the certificate texts and photos and the introduction are needed, in that order.
        assertEquals("注册为老师", text(step2, R.id.common_titletx));
        View submit = step2.findViewById(R.id.btn_next);
        click(submit);
        assertEquals("请输入资质证书", toast());
        ListView rows = step2.findViewById(R.id.comment_list);
        ((EditText) rows.getChildAt(0).findViewById(R.id.register_inputbook)).setText("教师资格证");
        click(step2.findViewById(R.id.add_inputtv));
        ((EditText) rows.getChildAt(1).findViewById(R.id.register_inputbook)).setText("舞蹈等级证书");
        click(submit);
        assertEquals("请上传资质相关证书", toast());
        // Granted up front, so addPhotos needs no permission answer.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File cert1 = png("cert1"), cert2 = png("cert2"), award = png("award");
        GridView certGrid = step2.findViewById(R.id.upload_grid), awardGrid = step2.findViewById(R.id.gv_addfile);
        awaitUploadToken(step2);
        // The certificate grid gets two photos and the award grid one.
        addPhotos(step2, certGrid, cert1, cert2);
        addPhotos(step2, awardGrid, award);
        click(submit);
        assertEquals("请输入自我介绍", toast());
        ((LinesEditView) step2.findViewById(R.id.edit_itroduce)).setContentText("十年少儿中国舞教学");
        ((LinesEditView) step2.findViewById(R.id.edit_reward)).setContentText("桃李杯二等奖");
        click(submit);

        // Submitting finishes both registration pages and opens the status screen.
        RegisterSuccessActivity status = awaitNext();
        assertTrue(step2.isFinishing());
        assertTrue(step1.isFinishing());
        Teacher saved = server.teacher(uid);
        assertEquals("王老师", saved.name);
        assertEquals(fileUrl(avatarKey), saved.avatar);
        assertEquals(2, saved.sex);
        assertEquals(3, saved.education);
        assertEquals("十年少儿中国舞教学", saved.self_introduction);
        assertEquals(1, saved.last_audit_status);
        String firstCredentials = saved.credentials_info;
        // credentials_info and awards are JSON strings holding the texts, uploaded URLs and local
        // paths; pics are compared as sets, so their order does not matter.
        JsonObject credentials = new JsonParser().parse(saved.credentials_info).getAsJsonObject();
        assertEquals("[\"教师资格证\",\"舞蹈等级证书\"]", credentials.get("text").toString());
        assertEquals(urls(cert1, cert2), set(credentials.get("pics")));
        assertEquals(set(cert1.getAbsolutePath(), cert2.getAbsolutePath()), set(credentials.get("locaTopPic")));
        JsonObject awards = new JsonParser().parse(saved.awards).getAsJsonObject();
        assertEquals("[\"桃李杯二等奖\"]", awards.get("text").toString());
        assertEquals(urls(award), set(awards.get("pics")));
        assertEquals("[\"" + award.getAbsolutePath() + "\"]", awards.get("locaBottomPic").toString());

        // The audit status: under review; rejected, then the saved form is edited again.
        assertEquals(Arrays.asList("资料审核中", "您的资料已提交，我们会尽快完成审核，请耐心等待"), statusTexts(status));
        // Pending answers are let through before the server marks the teacher rejected.
        awaitAnswers();
        server.reject(uid);
        // The refresh card makes the status screen read the teacher again.
        click(status.findViewById(R.id.card_view_refresh));
        waitUntil("the rejection", () -> statusTexts(status).contains("资料审核未通过"));
        TextView again = status.findViewById(R.id.register_btn_sure);
        assertEquals(View.VISIBLE, again.getVisibility());
        assertEquals("重新编辑资料", again.getText().toString());
        click(again);
        RegisterFiristPageActivity reEdit = next();
        // The re-edit page is flagged by the reEdit extra and filled from the saved form.
        assertEquals("reEdit", reEdit.getIntent().getStringExtra("reEdit"));
        assertEquals("王老师", text(reEdit, R.id.editinput_name));
        assertEquals("30", text(reEdit, R.id.register_showagetx));
        assertEquals("本科", text(reEdit, R.id.register_showschool));
        assertEquals(startYear + "年", text(reEdit, R.id.register_showstartwork));
        ((EditText) reEdit.findViewById(R.id.register_inputschool)).setText("上海戏剧学院");
        click(reEdit.findViewById(R.id.btn_next));
        RegistersecondPageActivity reEdit2 = next();
        assertEquals("桃李杯二等奖", ((LinesEditView) reEdit2.findViewById(R.id.edit_reward)).getContentText());
        // Three cells: the two saved certificates plus the trailing add cell.
        assertEquals(3, ((GridView) reEdit2.findViewById(R.id.upload_grid)).getAdapter().getCount());
        click(reEdit2.findViewById(R.id.btn_next));
        RegisterSuccessActivity status2 = awaitNext();
        assertEquals("上海戏剧学院", server.teacher(uid).university);
        // Unchanged certificates are sent back as the identical JSON string.
        assertEquals(firstCredentials, server.teacher(uid).credentials_info);

        // Approved: the main screen, which sends a teacher with no claimed grades to claim them.
        // The status screen's own query on resume is answered first, so that its older answer
        // cannot overwrite the approved login after the refresh.
        awaitAnswers();
        server.approve(uid);
        click(status2.findViewById(R.id.card_view_refresh));
        assertEquals(MainActivity.class, awaitNext().getClass());
        // MainActivity itself starts WelcomeActivity for a teacher with no claimed grades.
        WelcomeActivity claim = next();
        waitUntil("the ability tree", () -> find(claim.getWindow().getDecorView(), v -> v instanceof SwitchButton) != null);
        assertTrue(texts(claim.getWindow().getDecorView()).containsAll(Arrays.asList("中国舞 考级", "中国舞 民族民间", "拉丁舞 基础", "恰恰")));
        // Turning on 一级 and 恰恰 must store grade ids 111 and 211, in that order.
        claim(claim, Arrays.asList(111, 211), "一级", "恰恰");
        assertEquals(MainActivity.class, next().getClass());
    }

    @Test
    public void approvedTeacherEditsTheProfileFromMyProfile() {
        // APPROVED is uid 1001 on the server, whose profile texts are checked below.
        loginAs(APPROVED);
        MainActivity main = (MainActivity) startApp();
        click(main.findViewById(R.id.rb_tab_companion_list));
        click(main.findViewById(R.id.mine_personinfo_rl));
        // tv_right on the profile page opens the edit form filled with the saved data.
        click(next().findViewById(R.id.tv_right));
        RegistersecondPageActivity edit = next();
        assertEquals("新增资料", text(edit, R.id.common_titletx));
        LinesEditView intro = edit.findViewById(R.id.edit_itroduce);
        assertEquals("从事少儿舞蹈教学八年，擅长中国舞与民族民间舞。", intro.getContentText());
        assertEquals("全国少儿舞蹈展演优秀指导教师", ((LinesEditView) edit.findViewById(R.id.edit_reward)).getContentText());
        String credentials = server.teacher(1001).credentials_info;

        // Unchanged data is refused with a toast and last_audit_status stays 3.
        click(edit.findViewById(R.id.btn_next));
        assertEquals("资料没有修改，无需提交审核", toast());
        assertEquals(3, server.teacher(1001).last_audit_status);

        // After one change the form is sent: last_audit_status becomes 1, tch_status stays 1 and
        // untouched fields keep their values.
        intro.setContentText("从事少儿舞蹈教学九年。");
        click(edit.findViewById(R.id.btn_next));
        assertEquals(MainActivity.class, awaitNext().getClass());
        Teacher saved = server.teacher(1001);
        assertEquals("从事少儿舞蹈教学九年。", saved.self_introduction);
        assertEquals("李思雨", saved.name);
        assertEquals(1, saved.last_audit_status);
        assertEquals(1, saved.tch_status);
        JsonObject sent = new JsonParser().parse(saved.credentials_info).getAsJsonObject();
        JsonObject before = new JsonParser().parse(credentials).getAsJsonObject();
        assertEquals(before.get("text"), sent.get("text"));
        // The seeded pics use a different host prefix than the local server; swapping it makes the
        // rest of each URL compare equal.
        assertEquals(before.get("pics").toString().replace("http://standin", "http://127.0.0.1:" + System.getProperty("teacher.test.port")),
                sent.get("pics").toString());
    }

    @Test
    public void teacherWithoutGradesClaimsThemAndChangesThemInSettings() {
        // NO_GRADES has no claimed grades, so the main screen at once sends it to claim them.
        loginAs(NO_GRADES);
        assertEquals(MainActivity.class, startApp().getClass());
        WelcomeActivity claim;
        // OK before the teacher's answer has come does nothing (the stand-in answers once released).
        synchronized (server) {
            claim = next();
            click(claim.findViewById(R.id.wel_btn_ok));
            assertFalse(claim.isFinishing());
        }
        waitUntil("the ability tree", () -> find(claim.getWindow().getDecorView(), v -> v instanceof SwitchButton) != null);
        assertEquals(Collections.emptyList(), switchedOn(claim));
        // A rebound series row keeps one decoration on its grade list.
        RecyclerView series = claim.findViewById(R.id.wel_rv_dance);
        // Binding the first row again must not add a second decoration; idleFor lets the bind
        // settle.
        RecyclerView.ViewHolder row = series.getChildViewHolder(series.getChildAt(0));
        series.getAdapter().bindViewHolder(row, 0);
        idleFor(100);
        assertEquals(1, ((RecyclerView) row.itemView.findViewById(R.id.rv_option)).getItemDecorationCount());
        // Grade 二级 has id 112.
        claim(claim, Arrays.asList(112), "二级");
        MainActivity main = next();
        destroyFinished();

        click(main.findViewById(R.id.rb_tab_companion_list));
        click(main.findViewById(R.id.mine_setting_rl));
        WelcomeActivity settings = next();
        // The settings page shows the claimed grade switched on once its data has loaded.
        waitUntil("the ability tree", () -> !switchedOn(settings).isEmpty());
        assertEquals(Arrays.asList("二级"), switchedOn(settings));
        // Turning 二级 off and 藏族舞 on leaves only id 121.
        claim(settings, Arrays.asList(121), "二级", "藏族舞");
        assertEquals(MainActivity.class, next().getClass());
    }

    /** The grades whose switch is on. */
    private static List<String> switchedOn(Activity claim) {
        List<String> on = new ArrayList<>();
        // The predicate always returns false, so find visits the whole tree and collects the rank
        // label beside each checked switch.
        find(claim.findViewById(R.id.wel_rv_dance), v -> {
            if (v instanceof SwitchButton && ((SwitchButton) v).isChecked()) {
                on.add(((TextView) ((View) v.getParent()).findViewById(R.id.tv_dance_rank)).getText().toString());
            }
            return false;
        });
        return on;
    }

    private static List<String> statusTexts(Activity status) {
        // The title and the cause line of the status screen, in that order.
        return Arrays.asList(text(status, R.id.register_tv_title),
                text(status, R.id.register_tv_cause));
    }

    /** Toggles the named grades, taps OK and waits until the teacher re-read holds the claimed ids. */
    private void claim(Activity claim, List<Integer> claimed, String... toggles) {
        for (String grade : toggles) {
            // The rank label is found by its text, and the switch in the same row is clicked.
            View row = find(claim.findViewById(R.id.wel_rv_dance), v -> v.getId() == R.id.tv_dance_rank && grade.equals(((TextView) v).getText().toString()));
            click(((View) row.getParent()).findViewById(R.id.rank_switch));
        }
        click(claim.findViewById(R.id.wel_btn_ok));
        // Waits for the login's stored grades, then checks that the server holds the same list in
        // the same order.
        waitUntil("the claim", () -> claimed.equals(GlobalSetting.getUserInfo().getAvailable_ability().getGrade()));
        assertEquals(claimed, server.teacher(GlobalSetting.getUserInfo().getUid()).available_ability.grade);
        assertTrue(claim.isFinishing());
    }

    /** Opens the permission request screen that the app started and answers its storage request. */
    private static void answerStoragePermission(int answer) {
        PermissionRequestActivity ask = next();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        // The permission screen must have used request code 10002, and the answer goes back with
        // the same code.
        assertEquals(10002, request.requestCode);
        // The system's own permission dialog, which the answer below stands for.
        shadowOf(app()).clearNextStartedActivities();
        // The same answer is given for both result entries.
        ask.onRequestPermissionsResult(10002, request.requestedPermissions, new int[]{answer, answer});
    }

    /** Taps the grid's add cell, picks the files and waits until the grid shows them. */
    private static void addPhotos(Activity page, GridView grid, File... files) {
        int before = grid.getAdapter().getCount();
        // The add cell is the last one, at count minus one, and its position is also passed as the
        // id.
        grid.performItemClick(null, before - 1, before - 1);
        pick(page, files);
        // The grid grows by one cell per picked file.
        waitUntil("the photo upload", () -> grid.getAdapter().getCount() == before + files.length);
    }

    /** The stand-in's file URLs of the given local files, found by their content. */
    private Set<String> urls(File... files) throws IOException {
        Set<String> out = new HashSet<>();
        for (File f : files) {
            // Each file's bytes are compared with every stored upload; a file that matches none,
            // or two files that match the same upload, make the size check below fail.
            for (Map.Entry<String, byte[]> stored : server.state().files.entrySet()) {
                if (Arrays.equals(stored.getValue(), Files.readAllBytes(f.toPath()))) out.add(fileUrl(stored.getKey()));
            }
        }
        assertEquals(files.length, out.size());
        return out;
    }

    private static Set<String> set(JsonElement array) {
        Set<String> out = new HashSet<>();
        // Turns a JSON array of strings into a set, so order is ignored.
        for (JsonElement e : array.getAsJsonArray()) out.add(e.getAsString());
        return out;
    }

    private static Set<String> set(String... values) {
        return new HashSet<>(Arrays.asList(values));
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static int year(int unixSeconds) {
        Calendar c = Calendar.getInstance();
        // Multiplying by a long keeps large second counts from overflowing int; 86400 becomes
        // 86,400,000 ms.
        c.setTimeInMillis(unixSeconds * 1000L);
        return c.get(Calendar.YEAR);
    }

    /** Steps the year wheel of the open date picker back and confirms. */
    private static void pickYearsBack(int years) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup root = (ViewGroup) picker.getWindow().getDecorView();
        ViewGroup yearWheel = (ViewGroup) find(root, v -> v instanceof WheelView);
        for (int i = 0; i < years; i++) {
            // Each click on the wheel's first child moves the year one step back.
            click(yearWheel.getChildAt(0));
        }
        click(find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().equals("确定")));
        // Confirming must close the picker.
        assertTrue(!picker.isShowing());
    }

    private static String fileUrl(String key) {
        return "http://127.0.0.1:" + System.getProperty("teacher.test.port") + "/files/" + key;
    }

    /** The first view of the tree, in layout order, that matches. */
    private static View find(View root, Predicate<View> match) {
        // Depth-first, parent before children; returns null when nothing matches.
        if (match.test(root)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the Qiniu upload token that the page asks for when it opens. */
    private static void awaitUploadToken(Activity page) {
        waitUntil("the upload token", () -> {
            try {
                // The token is a private field, so it is read by reflection.
                Field token = page.getClass().getDeclaredField("qiniuToken");
                token.setAccessible(true);
                return token.get(page) != null;
            } catch (ReflectiveOperationException e) {
                // A missing field fails the test at once instead of waiting out the timeout.
                throw new AssertionError(e);
            }
        });
    }

    /** A real PNG in the app's cache dir, coloured by its name. */
    private static File png(String name) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        // The image is one colour taken from the name's hashCode; urls() matches uploads by
        // content, so differently coloured files stay apart.
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, name.hashCode());
        File file = new File(app().getCacheDir(), name + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Answers the Matisse picker that the activity opened with the given files. */
    private static void pick(Activity activity, File... files) {
        // The picker must be both the activity started for a result and the next started activity;
        // reading both clears the two records.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
        assertEquals(picker.intent, shadowOf(app()).getNextStartedActivity());
        ArrayList<Uri> uris = new ArrayList<>();
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            uris.add(Uri.fromFile(f));
            paths.add(f.getAbsolutePath());
        }
        Intent data = new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
        // Delivers RESULT_OK with Matisse's URI and path extras, as if the user had chosen the
        // files.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }
}

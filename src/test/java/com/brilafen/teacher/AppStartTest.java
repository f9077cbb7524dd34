/*
 * Boots the app in Robolectric and checks that it opens at the login screen. It then logs in as
 * the approved teacher and opens each of the app's own manifest activities. It also adds four
 * FragmentController tab fragments and a PracticeFragment into MainActivity. Failures go into one
 * list, so a single run reports every broken screen, not just the first.
 */
package com.brilafen.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;

import com.brilafen.teacher.login.ui.LoginActivity;
import com.brilafen.teacher.mian.FragmentController;
import com.brilafen.teacher.mian.ui.MainActivity;
import com.brilafen.teacher.practice.ui.PracticeFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

/**
 * The app starts from its manifest, and each of its screens opens with its layout.
 */
public class AppStartTest extends AppTestBase {
    /** The video that ActionCommentActivity opens. */
    static final String ACTION_COMMENT_VIDEO = "http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4";

    @Test
    public void startsFromTheManifestAtTheLoginScreen() {
        // The application Robolectric created must be the same object the app's static getInstance
        // returns.
        assertTrue(HCApplicaion.getInstance() == app());
        // No login has been stored before this call, so the splash is expected to route to
        // LoginActivity.
        Activity first = startApp();
        assertEquals(LoginActivity.class, first.getClass());
        assertTrue(texts(first.getWindow().getDecorView()).contains("登录"));
    }

    @Test
    public void everyActivityAndFragmentOpensWithItsLayout() throws Exception {
        // loginAs stores a token and user through GlobalSetting, so each screen opens with a
        // logged-in teacher.
        loginAs(APPROVED);
        List<String> failed = new ArrayList<>();
        // GET_ACTIVITIES lists every activity the manifest declares, library ones included, which
        // is why the package prefix filter follows.
        ActivityInfo[] activities = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith("com.brilafen.teacher.")) {
                continue;
            }
            try {
                if (info.name.endsWith("ActionCommentActivity")) {
                    // Gives Robolectric's retriever a 60000 ms duration for that video, so reading
                    // its duration returns a value.
                    ShadowMediaMetadataRetriever.addMetadata(ACTION_COMMENT_VIDEO, MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
                }
                // The intent names only the class and carries no extras, so each screen opens in
                // its bare state.
                Activity activity = launch(new Intent().setClassName(app(), info.name));
                ViewGroup content = activity.findViewById(android.R.id.content);
                // An empty content frame means no layout was attached during setup.
                if (content.getChildCount() == 0) {
                    failed.add(info.name + ": no layout");
                }
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        // The main tabs' fragments, the report page's ContentFragment (in PracticeTableActivity
        // above) and PracticeFragment, which no screen hosts.
        Activity host = launch(new Intent(app(), MainActivity.class));
        // "practice" is not a FragmentController tag; it selects a directly constructed
        // PracticeFragment.
        for (String tag : new String[]{FragmentController.HOME_TAG, FragmentController.PRACTICE_TAG,
                FragmentController.GOCLASS_TAG, FragmentController.MINE_TAG, "practice"}) {
            Fragment fragment = tag.equals("practice") ? new PracticeFragment() : FragmentController.newInstance(tag);
            host.getFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, tag + "_test").commitNow();
            ShadowLooper.idleMainLooper();
            // A fragment passes only if it created a view and reached the resumed state after the
            // looper ran.
            if (fragment.getView() == null || !fragment.isResumed()) {
                failed.add(fragment.getClass().getName() + ": no view");
            }
        }
        // Comparing with an empty list puts every failed name in the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}

package com.brilafen.teacher;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brilafen.standin.BackendServer;
import com.brilafen.teacher.login.bean.RespLoginEntity;
import com.brilafen.teacher.net.HttpApi;
import com.brilafen.teacher.utils.qiniu.QiNiuUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import retrofit2.Response;

/**
 * Starts the backend stand-in for each test, on one port for the whole run (the app keeps its
 * Retrofit client in a static), and drives the app's screens from its own start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public static final String APPROVED = "13800000001";
    public static final String UNDER_REVIEW = "13800000002";
    public static final String REJECTED = "13800000003";
    public static final String NO_GRADES = "13800000004";

    protected BackendServer server;
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    @Before
    public void startServer() throws IOException {
        server = startBackend();
    }

    @After
    public void stopServer() {
        try {
            closeAll();
        } finally {
            server.stop();
        }
    }

    /** A fresh stand-in on the port that the app's setting names. */
    public static BackendServer startBackend() throws IOException {
        String port = System.getProperty("teacher.test.port");
        if (port == null) {
            // The app and the stand-in both read the default time zone: one where it is now about
            // noon keeps "today" and the seeded lessons around now away from midnight. Robolectric
            // restores the default after each test, so it is set again for every test.
            int utcHour = ZonedDateTime.now(ZoneOffset.UTC).getHour();
            System.setProperty("teacher.test.zone", ZoneOffset.ofHours((12 - utcHour + 35) % 24 - 11).getId());
            try (ServerSocket socket = new ServerSocket(0)) {
                port = String.valueOf(socket.getLocalPort());
            }
            System.setProperty("teacher.test.port", port);
            System.setProperty("teacher.api.url", "http://127.0.0.1:" + port);
            System.setProperty("teacher.upload.host", "127.0.0.1:" + port);
            // The app read its upload setting when it started, before this first test set it.
            QiNiuUtil.initQiNiu();
        }
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneId.of(System.getProperty("teacher.test.zone"))));
        BackendServer server = new BackendServer();
        server.start(Integer.parseInt(port));
        return server;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, for at most 10 s of real time. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper's tasks that are due within the given time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Scrolls the list to its end while the stand-in is down, so that its next page fails, then
     * brings the stand-in back and scrolls up a little, for the next drag to ask again.
     */
    protected void failNextPage(RecyclerView list) throws IOException {
        int port = server.getPort();
        server.stop();
        list.scrollBy(0, 100_000);
        waitUntil("the failed page", () -> "网络请求超时".equals(toast()));
        server.start(port);
        list.scrollBy(0, -100);
    }

    /** Logs in through the app's own API client and stores the login as the login screen does. */
    protected void loginAs(String phone) {
        awaitAnswers();
        HttpApi.getTeacherApi().captcha(phone).blockingFirst();
        Response<RespLoginEntity> answer = HttpApi.getTeacherApi().login(phone, server.captcha(phone), "android").blockingFirst();
        GlobalSetting.saveToken(answer.body().getToken());
        GlobalSetting.setUserInfo(answer.body().getUser());
    }

    /** Closes every screen that launch() opened, so that no late answer reaches a test. */
    public static void closeAll() {
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = OPENED.get(i);
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        OPENED.clear();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Waits until the app's requests have been answered and the answers handled: a screen that
     * stores what it reads must be done before the next step changes the stored login.
     */
    public static void awaitAnswers() {
        OkHttpClient client = ReflectionHelpers.getStaticField(HttpApi.class, "mOkHttpClient");
        if (client == null) {
            return;
        }
        for (int quiet = 0; quiet < 3; ) {
            waitUntil("the app's requests", () -> client.dispatcher().runningCallsCount() == 0);
            quiet = client.dispatcher().runningCallsCount() == 0 ? quiet + 1 : 0;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Starts the launcher activity that the manifest names and lets the splash route. */
    public static Activity startApp() {
        awaitAnswers();
        closeAll();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("launcher activity", launch);
        Activity splash = launch(launch);
        idleFor(1000);
        waitUntil("the splash to route", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    /** Creates, starts and resumes the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            OPENED.add(controller);
            T activity = controller.setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that the app started last. */
    public static <T extends Activity> T next() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertNotNull("a started activity", intent);
        return launch(intent);
    }

    /** Waits until the app starts a screen and opens it. */
    public static <T extends Activity> T awaitNext() {
        waitUntil("a started activity", () -> shadowOf(app()).peekNextStartedActivity() != null);
        return next();
    }

    /** Waits out NotFastClickUtil's 500 ms between two accepted taps, then clicks. */
    public static void clickAfterPause(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idleFor(510);
        click(view);
    }

    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown texts of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Destroys the opened screens that have finished, as the system does once they are closed. */
    public static void destroyFinished() {
        for (ActivityController<?> controller : OPENED) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

package com.brilafen.teacher;

import android.app.Activity;

import com.brilafen.standin.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command (not part of the test suite): starts the backend stand-in, then the
 * app from its manifest and launcher activity, lets it route and prints the screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = AppTestBase.startBackend();
        try {
            Activity screen = AppTestBase.startApp();
            System.out.println("Screen: " + screen.getClass().getName());
            for (String text : AppTestBase.texts(screen.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        } finally {
            server.stop();
        }
    }
}

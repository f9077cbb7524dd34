/*
 * Drives the logged-in main screen through its four tab buttons and checks, by fragment-manager
 * tag, that each tab's fragment is created once, is the same instance when revisited, and is
 * hidden or shown as the tabs switch. Clicks on rows of the Mine and begin-class tabs are checked
 * by the class name of the next started activity. A second test sends key events and checks that
 * one BACK press only warns with a toast while a second one finishes the activity. Each test sets
 * main before the helpers use it.
 */
package com.brilafen.teacher.mian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.view.KeyEvent;
import android.widget.RadioButton;

import com.brilafen.teacher.AppTestBase;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.ui.BeginClassFragment;
import com.brilafen.teacher.beginclass.ui.FixedClassSetActivity;
import com.brilafen.teacher.goclass.ui.GoClassFragment;
import com.brilafen.teacher.goclass.ui.ScatteredActivity;
import com.brilafen.teacher.home.ui.HomeFragment;
import com.brilafen.teacher.login.ui.WelcomeActivity;
import com.brilafen.teacher.mine.MineFragment;
import com.brilafen.teacher.mine.ui.MyIncomeListActivity;
import com.brilafen.teacher.mine.ui.MyPersoninfoActivity;
import com.brilafen.teacher.mine.ui.ScreenActivity;
import com.brilafen.teacher.practice.ui.PracticeActivity;

import org.junit.Test;

/**
 * J7 main shell: the four tabs, the pages that the tabs' actions open, and BACK.
 */
public class MainActivityTest extends AppTestBase {

    /**
     * Assigned from startApp at the start of each test; tab, opens and pressBack all read it, so
     * they can only run after that assignment.
     */
    private Activity main;

    private Fragment tab(int button, String tag) {
        // Clicks the tab button and then looks the fragment up by tag, so callers can check its
        // class and, with assertSame, that a later click reuses the same instance.
        click(main.findViewById(button));
        return main.getFragmentManager().findFragmentByTag(tag);
    }

    /** Clicks a view of a tab and returns the class of the page that the app started. */
    private String opens(int view) {
        click(main.findViewById(view));
        // Each call takes the next recorded intent off the shadow application's queue, so
        // consecutive opens calls see consecutive starts; if the click started nothing,
        // getNextStartedActivity yields null and getComponent throws.
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsCreateEachFragmentOnceAndTheirActionsOpenPages() {
        loginAs(APPROVED);
        main = startApp();
        // Home is shown at start without any click, so it is read straight from the fragment
        // manager.
        Fragment home = main.getFragmentManager().findFragmentByTag("home_tag");
        assertTrue(home instanceof HomeFragment);
        assertTrue(tab(R.id.rb_tab_appoint_class, "practice_tag") instanceof BeginClassFragment);
        assertTrue(tab(R.id.rb_tab_class, "goclass_tag") instanceof GoClassFragment);
        Fragment mine = tab(R.id.rb_tab_companion_list, "mine_tag");
        assertTrue(mine instanceof MineFragment);
        // Home is still found but hidden after the switch to Mine, so switching tabs hides
        // fragments rather than removing them.
        assertTrue(home.isHidden());
        // Returning to Home gives back the very same fragment, and the tab left behind, Mine,
        // becomes hidden.
        assertSame(home, tab(R.id.rb_tab_home, "home_tag"));
        assertFalse(home.isHidden());
        assertTrue(mine.isHidden());

        // The teacher's avatar on Home goes to the Mine tab.
        click(main.findViewById(R.id.home_iv_headicon));
        assertTrue(((RadioButton) main.findViewById(R.id.rb_tab_companion_list)).isChecked());
        assertSame(mine, main.getFragmentManager().findFragmentByTag("mine_tag"));
        assertFalse(mine.isHidden());
        assertEquals(PracticeActivity.class.getName(), opens(R.id.mine_practice_rl));
        assertEquals(MyIncomeListActivity.class.getName(), opens(R.id.mine_income_rl));
        assertEquals(WelcomeActivity.class.getName(), opens(R.id.mine_setting_rl));
        assertEquals(MyPersoninfoActivity.class.getName(), opens(R.id.mine_personinfo_rl));
        assertEquals(ScreenActivity.class.getName(), opens(R.id.mine_screen_rl));

        // Switches to the begin-class tab so that its rows are on screen before they are clicked.
        tab(R.id.rb_tab_appoint_class, "practice_tag");
        assertEquals(ScatteredActivity.class.getName(), opens(R.id.randomclasss_rl));
        assertEquals(FixedClassSetActivity.class.getName(), opens(R.id.fixedclass_rl));
    }

    @Test
    public void backOnceWarnsAndTwiceWithinTwoSecondsLeaves() {
        loginAs(APPROVED);
        main = startApp();
        // Another key without a back press before it is left to the default handling.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(toast());
        pressBack();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        // The second press follows at once, well inside the two-second window, so the activity
        // finishes.
        pressBack();
        assertTrue(main.isFinishing());
    }

    private void pressBack() {
        // A down event and then an up event, as a real key press sends them.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}

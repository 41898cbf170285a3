/*
 * Checks the main activity's shell. Bottom-navigation tabs swap the shown fragment and toggle the
 * top bar, back on the home tab needs two presses to finish, and NavigationEvents posted on the
 * default EventBus become a toast or a confirm dialog. After each click or post, idle runs before
 * anything is asserted.
 */
package com.prilevan.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.prilevan.switcher.ui.dashboard.DashboardFragment;
import com.prilevan.switcher.ui.home.HomeFileFragment;
import com.prilevan.switcher.ui.home.TouPingFragment;
import com.zenvarix.ovh.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bus.EventBus;
import events.NavigationEvent;

public class MainScreenTest extends AppTest {
    @Test
    public void bottomNavigationSwitchesTabsAndTheTopBarFollows() {
        Main2Activity main = openMain();
        View topBar = main.findViewById(R.id.top_bar);
        // The bar starts visible and stays visible on the file and touping tabs; the dashboard tab
        // hides it with GONE, not INVISIBLE.
        assertEquals(View.VISIBLE, topBar.getVisibility());
        main.findViewById(R.id.navigation_home_file).performClick();
        idle();
        assertTrue(shown(main) instanceof HomeFileFragment);
        main.findViewById(R.id.navigation_touping).performClick();
        idle();
        assertTrue(shown(main) instanceof TouPingFragment);
        assertEquals(View.VISIBLE, topBar.getVisibility());
        main.findViewById(R.id.navigation_dashboard).performClick();
        idle();
        assertTrue(shown(main) instanceof DashboardFragment);
        assertEquals(View.GONE, topBar.getVisibility());
    }

    @Test
    public void backOnTheHomeTabAsksOnceThenLeaves() {
        Main2Activity main = openMain();
        // The first press shows the expected toast and leaves the activity running; a second press
        // right after it finishes the activity.
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    private static void pressBack(Main2Activity main) {
        // Both halves of the key press are sent, so handling on either DOWN or UP is exercised.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void navigationEventsShowTheConfirmDialogOrTheErrorToast() {
        Main2Activity main = openMain();
        // error(7, msg) is expected to make a toast that joins a fixed prefix, the code 7 and the
        // message with no separators.
        EventBus.getDefault().post(NavigationEvent.error(7, "网络"));
        idle();
        assertEquals("出错了7网络", ShadowToast.getTextOfLatestToast());
        EventBus.getDefault().post(NavigationEvent.dialog("提示", "内容", false));
        idle();
        // dialogShowing is the activity's own flag: it turns true when the dialog appears and
        // false again once the positive button is clicked.
        assertTrue(main.dialogShowing);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertFalse(main.dialogShowing);
    }
}

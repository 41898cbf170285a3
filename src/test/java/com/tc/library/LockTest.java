/*
 * Drives PsdActivity by tapping its number keys in its three psdType modes. Mode 1 sets a code
 * that must be typed twice, mode 2 closes only on the stored code, and mode 3 clears a stored
 * code. Progress is read from the four dot views and the tip text. The tests check what
 * SettingStore saves, the lifecyclerChecker in AppGlobals, and PsdClosedEvent posts on the event
 * bus.
 */
package com.tc.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.prilevan.switcher.AppTest;
import com.tc.library.ui.PsdActivity;
import com.zenvarix.ovh.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import bus.EventBus;
import global.AppGlobals;
import util.SettingStore;

public class LockTest extends AppTest {
    /**
     * Indexed by digit: KEYS[0] is key_button10, and KEYS[n] is key_buttonN for n from 1 to 9, so
     * type maps '0' to key_button10.
     */
    private static final int[] KEYS = {R.id.key_button10, R.id.key_button1, R.id.key_button2, R.id.key_button3, R.id.key_button4,
            R.id.key_button5, R.id.key_button6, R.id.key_button7, R.id.key_button8, R.id.key_button9};

    private static ActivityController<PsdActivity> start(int psdType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PsdActivity.class).putExtra("psdType", psdType);
        return Robolectric.buildActivity(PsdActivity.class, intent).setup();
    }

    private static PsdActivity open(int psdType) {
        return start(psdType).get();
    }

    private static void type(Activity activity, String code) {
        // Subtracting '0' turns each digit into its index; any character outside 0 to 9 indexes
        // outside the array and throws.
        for (char c : code.toCharArray()) activity.findViewById(KEYS[c - '0']).performClick();
    }

    private static boolean[] dots(Activity activity) {
        return new boolean[]{activity.findViewById(R.id.dot1).isSelected(), activity.findViewById(R.id.dot2).isSelected(),
                activity.findViewById(R.id.dot3).isSelected(), activity.findViewById(R.id.dot4).isSelected()};
    }

    @Test
    public void settingACodeTakesItTwiceThenLocksTheAppWhenItComesBack() {
        // what a device does at the process start: lifecycle-process's provider starts ProcessLifecycleOwner
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.zenvarix.ovh.lifecycle-process");
        // The controller is kept so the activity can be paused and stopped later.
        ActivityController<PsdActivity> controller = start(1);
        PsdActivity set = controller.get();
        type(set, "12");
        assertEquals("[true, true, false, false]", java.util.Arrays.toString(dots(set)));
        type(set, "34");
        // The four digits 1234 complete the first entry, and the tip asks for the code again.
        assertEquals("请再次输入新密码", text(set, R.id.tip_text));
        // 1235 differs from 1234, so entry starts over at the first prompt and the screen stays
        // open.
        type(set, "1235");
        assertEquals("请输入新密码", text(set, R.id.tip_text));
        assertFalse(set.isFinishing());
        // Typing 1234 twice, a first entry and then a matching repeat, saves the code and closes
        // the screen.
        type(set, "12341234");
        assertTrue(set.isFinishing());
        assertEquals("1234", SettingStore.load(set).userPsd);
        assertNotNull(AppGlobals.instance.lifecyclerChecker);

        // the app goes to the background and comes back: the lock screen asks for the code
        controller.pause().stop();
        later(2);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.buildActivity(Activity.class).setup();
        idle();
        Intent lock = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PsdActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(2, lock.getIntExtra("psdType", 0));
    }

    @Test
    public void theLockScreenClosesOnlyOnTheRightCodeAndSwallowsBackAndHome() {
        AppGlobals.instance.setting.userPsd = "2580";
        // Collects every PsdClosedEvent posted while the lock screen is observed.
        List<Object> events = new ArrayList<>();
        PsdActivity lock = open(2);
        EventBus.getDefault().observe(lock, e7.PsdClosedEvent.class).subscribe(events::add);
        // Both keys report handled, so neither leaves the lock screen.
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(lock.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
        type(lock, "2581");
        assertFalse(lock.isFinishing());
        // A wrong code clears all four dots and keeps the screen open.
        assertEquals("[false, false, false, false]", java.util.Arrays.toString(dots(lock)));
        type(lock, "258");
        // key_button11 removes the last digit: 2, 5, 8 become 2, 5, which shows two dots, and then
        // 8 and 0 complete 2580.
        lock.findViewById(R.id.key_button11).performClick();
        assertEquals("[true, true, false, false]", java.util.Arrays.toString(dots(lock)));
        type(lock, "80");
        assertTrue(lock.isFinishing());
        assertEquals(1, events.size());
    }

    @Test
    public void clearingTheCodeChecksItThenStopsWatching() {
        AppGlobals.instance.setting.userPsd = "1111";
        // The startup tasks run before the clear screen opens; afterwards the test expects
        // lifecyclerChecker to be null.
        startup.StartupTasks.run(null);
        PsdActivity clear = open(3);
        type(clear, "1111");
        assertTrue(clear.isFinishing());
        assertFalse(AppGlobals.instance.setting.havePsd());
        assertFalse(SettingStore.load(clear).havePsd());
        assertNull(AppGlobals.instance.lifecyclerChecker);
    }

    @Test
    public void theBackButtonPostsTheResultAndCloses() {
        List<Object> events = new ArrayList<>();
        PsdActivity set = open(1);
        EventBus.getDefault().observe(set, e7.PsdClosedEvent.class).subscribe(events::add);
        set.findViewById(R.id.back_button).performClick();
        assertTrue(set.isFinishing());
        // Leaving by the back button still posts exactly one PsdClosedEvent.
        assertEquals(1, events.size());
    }
}

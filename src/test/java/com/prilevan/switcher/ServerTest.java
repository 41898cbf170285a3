/*
 * Exercises the background work that talks to the app server. UpdateThread fetches the pay node,
 * UserReportThread reports a new user, and StartupTasks decides whether to install
 * lifecyclerChecker. Threads are called through run() so they finish on the test thread before the
 * asserts. Results are checked in the AppGlobals setting and also in what SettingStore loads back.
 */
package com.prilevan.switcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.tc.library.AppSetting;
import com.tc.library.api.PayNode;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import appserver.AppServer;
import core.UpdateThread;
import global.AppGlobals;
import report.UserReportThread;
import startup.StartupTasks;
import util.SettingStore;

public class ServerTest extends AppTest {
    @Test
    public void theUpdateThreadStoresThePayNodeForAnHour() {
        assertTrue(PayNode.needUpdate());
        new UpdateThread().run();
        assertEquals("9.9", AppGlobals.instance.setting.getPayNode().fee);
        // A fresh load shows the node was saved, not only held in memory.
        assertEquals("9.9", SettingStore.load(RuntimeEnvironment.getApplication()).getPayNode().fee);
        // Right after a fetch no update is due, while needPay holds for this nonzero fee.
        assertFalse(PayNode.needUpdate());
        assertTrue(PayNode.needPay());
    }

    @Test
    public void theMainScreenReportsANewUserOnce() throws Exception {
        AppSetting setting = AppGlobals.instance.setting;
        openMain();
        waitFor(() -> setting.statisticsUserAdded == 1);
        assertEquals(1, SettingStore.load(RuntimeEnvironment.getApplication()).statisticsUserAdded);
        assertTrue(server.users().contains(setting.getAndSaveImei()));

        // A second server with an empty user list. With statisticsUserAdded already 1, opening the
        // main screen again must not report, so its list is still empty after a 300 ms wait.
        AppServer next = new AppServer("9.9");
        AppGlobals.instance.appInfo.serverUrl = next.url();
        openMain();
        Thread.sleep(300);
        assertTrue(next.users().isEmpty());
        next.stop();
    }

    @Test
    public void noAnswerLeavesTheReportUnsent() {
        // Port 1 is expected to refuse the connection, so both threads fail: the report counter
        // stays 0 and the pay node is still due for an update.
        AppGlobals.instance.appInfo.serverUrl = "http://localhost:1/";
        new UserReportThread("id", "0", "0").run();
        assertEquals(0, AppGlobals.instance.setting.statisticsUserAdded);
        new UpdateThread().run();
        assertTrue(PayNode.needUpdate());
    }

    @Test
    public void startupWatchesTheAppWhenALockCodeIsSet() {
        // With no lock code, startup leaves lifecyclerChecker null. Setting userPsd and running
        // again creates it; null is passed as the argument both times.
        StartupTasks.run(null);
        assertEquals(null, AppGlobals.instance.lifecyclerChecker);
        AppGlobals.instance.setting.userPsd = "1234";
        StartupTasks.run(null);
        assertNotNull(AppGlobals.instance.lifecyclerChecker);
    }
}

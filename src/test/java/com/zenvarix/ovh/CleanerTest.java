/*
 * Drives the cleaner's screens in Robolectric against a faked device: files and an installed app
 * from installGame, shadowed permissions, app-op modes, running processes and memory figures. Each
 * test builds an activity and lets its background work run through waitFor or idle. It then checks
 * the rows, the labels and the activity the screen starts. The memory test also binds a
 * CoreService instance through the shadow application, so the screen and the test share one
 * service object, and checks that destroying the screen unbinds it.
 */
package com.zenvarix.ovh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prilevan.switcher.AppTest;
import com.zenvarix.ovh.service.CoreService;
import com.zenvarix.ovh.ui.bean.CacheInfo;
import com.zenvarix.ovh.ui.bean.CacheListItem;
import com.zenvarix.ovh.ui.fragment.CoolFragment;
import com.zenvarix.ovh.ui.fragment.CoolResultFragment;
import com.zenvarix.ovh.ui.fragment.MemoryCleanFragment;
import com.zenvarix.ovh.ui.fragment.MemoryCleanResultFragment;
import com.zenvarix.ovh.ui.main.AdminApkActivity;
import com.zenvarix.ovh.ui.main.CacheCleanActivity;
import com.zenvarix.ovh.ui.main.CacheCleanResultActivity;
import com.zenvarix.ovh.ui.main.CoolActivity;
import com.zenvarix.ovh.utils.FileSizeUtil;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;


public class CleanerTest extends AppTest {
    /** A game with a 1000-byte cache folder and a 600-byte APK. */
    static void installGame() throws IOException {
        // The two files add up to 1000 bytes, the cache size the scan tests later expect for the
        // game. The APK's 600 bytes is the app size the manager row shows.
        file("Android/data/com.example.game/cache/a.tmp", 600);
        file("Android/data/com.example.game/cache/b/c.tmp", 400);
        installApp("com.example.game", 600);
    }

    private static void usageAccess(int mode) {
        // Sets usage-stats access for this app's own uid and package. MODE_ERRORED makes the app
        // manager treat access as refused, and MODE_ALLOWED as granted.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), "com.zenvarix.ovh", mode);
    }

    @Test
    public void theCacheCleanerScansTheAppsCachesAndRemembersTheClean() throws Exception {
        installGame();
        // Both permissions are granted up front, so the screen scans at once instead of asking for
        // them.
        grant(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CacheCleanActivity clean = Robolectric.buildActivity(CacheCleanActivity.class).setup().get();
        assertEquals("缓存清理", text(clean, R.id.tv_title));
        RecyclerView rows = clean.findViewById(R.id.recycle);
        // The cache screen always has four rows here, and row 0 holds the game's 1000-byte cache.
        assertEquals(4, rows.getAdapter().getItemCount());
        List<CacheInfo> data = ((com.zenvarix.ovh.ui.adapter.CacheCleanAdapter) rows.getAdapter()).getData();
        // Status 2 marks a finished row, and the test waits on the last row before reading sizes.
        waitFor(() -> data.get(3).status == 2);
        assertEquals(1000, data.get(0).size);
        // Rows 0, 1 and 3 finish selected and row 2 does not. The size label and the clean button
        // still total all four rows.
        for (int i : new int[]{0, 1, 3}) assertTrue(data.get(i).status == 2 && data.get(i).isSelect);
        assertFalse(data.get(2).isSelect);
        long total = data.get(0).size + data.get(1).size + data.get(2).size + data.get(3).size;
        assertEquals(FileSizeUtil.formatFileSize(total), text(clean, R.id.tv_size));
        assertEquals("清理（" + FileSizeUtil.getFileSize(total) + "）", text(clean, R.id.tv_clear));

        // a row toggles when tapped
        View row = rows.getChildAt(1);
        // Tapping the second child unselects its row in both the data and the check view. Child 1
        // matches data index 1 because the list is not scrolled.
        row.performClick();
        assertFalse(data.get(1).isSelect);
        assertFalse(row.findViewById(R.id.tv_choose).isSelected());

        clean.findViewById(R.id.tv_clear).performClick();
        idle(); // ButterKnife lets the next click through once its reset ran
        // Cleaning opens the result screen and closes this one. Opening the screen again right
        // after skips the scan and goes straight to the result, which is the remembered clean.
        assertEquals(CacheCleanResultActivity.class.getName(), shadowOf(clean).getNextStartedActivity().getComponent().getClassName());
        assertTrue(clean.isFinishing());
        CacheCleanActivity again = Robolectric.buildActivity(CacheCleanActivity.class).setup().get();
        assertEquals(CacheCleanResultActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    private static void grant(String... permissions) {
        // Grants permissions through the shadow application, so the activities' checks see them as
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void aPermissionDeniedForGoodIsNotAskedForAgain() {
        // Both results are denials, handed back for the request the screen has just made.
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        for (Class<? extends Activity> screen : Arrays.asList(CacheCleanActivity.class, AdminApkActivity.class)) {
            // denied once it is asked for again, denied for good it is not
            for (boolean canAsk : new boolean[]{true, false}) {
                // A rationale flag of true stands for a first denial and false for a permanent
                // one. The screen must ask again only in the first case.
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                        .setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, canAsk);
                Activity activity = Robolectric.buildActivity(screen).setup().get();
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
                // A new request object from getLastRequestedPermission means the screen asked
                // again, and the same object means it did not.
                assertEquals(canAsk, asked != shadowOf(activity).getLastRequestedPermission());
            }
        }
    }

    @Test
    public void theAppManagerListsAppsOnceUsageAccessIsGrantedAndUninstallsTheChosen() throws Exception {
        installGame();
        // Usage access starts refused, so the screen asks for storage and then shows a dialog that
        // leads to the usage access settings.
        usageAccess(AppOpsManager.MODE_ERRORED);
        ActivityController<AdminApkActivity> controller = Robolectric.buildActivity(AdminApkActivity.class).setup();
        AdminApkActivity apps = controller.get();
        // storage first: asked for, then shown
        assertEquals(Arrays.asList(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(apps).getLastRequestedPermission().requestedPermissions));
        // Clears earlier starts, so the next one read is the settings intent that the dialog
        // sends.
        shadowOf(apps).clearNextStartedActivities();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(apps).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.intent.getAction());
        usageAccess(AppOpsManager.MODE_ALLOWED);
        // Result code 0 is RESULT_CANCELED, so the list that follows comes from the screen
        // checking the app-op again, not from the result code.
        shadowOf(apps).receiveResult(settings.intent, 0, null);
        RecyclerView rows = apps.findViewById(R.id.recycle);
        // Two rows appear in no fixed order, so the game's index is looked up by package name.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        List<CacheListItem> data = ((com.zenvarix.ovh.ui.adapter.ApkInfoAdapter) rows.getAdapter()).getData();
        int game = data.get(0).mPackageName.equals("com.example.game") ? 0 : 1;
        assertEquals(1000, data.get(game).mCacheSize);
        assertNotNull(data.get(game).mIcon);
        rows.measure(0, 0);
        // Forces a measure and layout pass so the rows exist as child views before one is read.
        rows.layout(0, 0, 1000, 2000);
        View row = rows.getChildAt(game);
        // The row shows the 600-byte APK as the app size and the 1000-byte folder as its cache.
        assertEquals("应用：" + FileSizeUtil.getFileSize(600) + " 缓存：" + FileSizeUtil.getFileSize(1000), text(row.findViewById(R.id.tv_version)));
        row.findViewById(R.id.img_choose).performClick();
        // Choosing one row puts the count 1 in the clean button.
        assertEquals("清理（1）", text(apps, R.id.tv_clear));
        apps.findViewById(R.id.tv_clear).performClick();
        idle();
        // Cleaning asks the system to remove the chosen package with ACTION_DELETE and closes the
        // screen.
        Intent uninstall = shadowOf(apps).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());
        assertTrue(apps.isFinishing());

        // a long press backs the APK up (below Android 8)
        apps.extractApp(data.get(game));
        // The APK is copied whole, all 600 bytes, into a folder on external storage named after
        // the app.
        assertEquals(600, new File(Environment.getExternalStorageDirectory(), "apk提取目录/" + data.get(game).appName + ".apk").length());
    }

    @Test
    public void theStorageLineShowsUsedAndTotalSpace() {
        grant(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AdminApkActivity apps = Robolectric.buildActivity(AdminApkActivity.class).setup().get();
        File storage = Environment.getExternalStorageDirectory();
        // The total label shows the formatted total space of external storage.
        assertEquals(FileSizeUtil.formatFileSize(storage.getTotalSpace()), text(apps, R.id.tv_total));
        assertEquals("软件管理", text(apps, R.id.tv_title));
    }

    @Test
    public void coolingShowsTheSweepThenTheResult() {
        CoolActivity cool = Robolectric.buildActivity(CoolActivity.class).setup().get();
        assertTrue(cool.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CoolFragment);
        // After pass(9), the result fragment has replaced the sweep fragment in the container.
        pass(9);
        assertTrue(cool.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CoolResultFragment);
    }

    @Test
    public void memoryCleanListsRunningAppsAndTheResultFinishesAfterItsScore() throws Exception {
        installGame();
        ActivityManager am = RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo("com.example.game", 4321, null);
        shadowOf(am).setProcesses(Arrays.asList(process));
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 2L << 30 is 2 GiB free out of 8L << 30, or 8 GiB total. The screen shows this as
        // 2.0/8.0G, free amount first.
        memory.availMem = 2L << 30;
        memory.totalMem = 8L << 30;
        shadowOf(am).setMemoryInfo(memory);
        CoreService service = Robolectric.buildService(CoreService.class).create().get();
        // Hands bindService the binder of this same service instance, so the screen and the test
        // share one CoreService.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), CoreService.class), service.onBind(null));
        usageAccess(AppOpsManager.MODE_ALLOWED);

        ActivityController<CoolActivity> hostController = Robolectric.buildActivity(CoolActivity.class).setup();
        CoolActivity host = hostController.get();
        // commitNow attaches the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().replace(R.id.container, new MemoryCleanFragment()).commitNow();
        idle();
        RecyclerView rows = host.findViewById(R.id.recycle);
        // There is one row for the single running process, with the label 1 APPs and a current
        // figure of 0.0.
        waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("2.0/8.0G", text(host, R.id.tv_total));
        assertEquals("1 APPs", text(host, R.id.tv_activs));
        assertEquals("0.0", text(host, R.id.tv_current));
        host.findViewById(R.id.tv_clear).performClick();
        idle();
        Intent result = shadowOf(host).getNextStartedActivity();
        assertEquals(CacheCleanResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(host.isFinishing());
        // the finished screen lets the service go, and a scan that ends later tells it nothing
        service.scanRunProcess();
        // The host is destroyed while the scan just started is still running, and the binding must
        // be gone at once. The sleep and idle then let that scan finish and post its result with
        // no screen left to receive it.
        hostController.pause().stop().destroy();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty());
        Thread.sleep(300);
        idle();

        // The result screen is built from the intent the clean started, so it shows the memory
        // result fragment, which closes the screen after later(7).
        CacheCleanResultActivity done = Robolectric.buildActivity(CacheCleanResultActivity.class, result).setup().get();
        Fragment shown = done.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(shown instanceof MemoryCleanResultFragment);
        later(7);
        assertTrue(done.isFinishing());
    }
}

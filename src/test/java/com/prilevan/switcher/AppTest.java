package com.prilevan.switcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.zenvarix.ovh.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.AppServer;
import connect.NearbyLink;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import global.AppGlobals;
import transfer.FileScanTask;
import transfer.MediaScanTask;
import transfer.MusicScanTask;

/** Shared by the app's tests: the server stand-in on this machine, and ways to reach the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppServer server;
    /** Rx timers run on this clock, which the tests advance; Rx's I/O work runs at once. */
    protected final TestScheduler clock = new TestScheduler();

    @Before
    public void startServer() throws Exception {
        // as on a device, the app's uid belongs to its package (Environment.isExternalStorageManager reads it)
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setPackagesForUid(Process.myUid(), "com.zenvarix.ovh");
        // and it has its shared storage (Environment.isExternalStorageManager reads the primary volume)
        ShadowEnvironment.addExternalDir("primary");
        // all-files access is not granted until the user grants it
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class)).setMode(
                AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), "com.zenvarix.ovh", AppOpsManager.MODE_ERRORED);
        FakeProvider.ROWS.clear();
        FakeProvider.INSERTED.clear();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        server = new AppServer("9.9");
        AppGlobals.instance.appInfo.serverUrl = server.url();
    }

    @After
    public void stopServer() throws InterruptedException {
        server.stop();
        // a scan still running would keep the next test's scans of the same kind from starting
        waitForScans();
        // the phones of one test are not found by the next
        for (NearbyLink link : new NearbyLink[]{Main2Activity.connectionManager, Main2Activity.sessionManager}) {
            if (link != null) link.release();
        }
        Main2Activity.connectionManager = null;
        Main2Activity.sessionManager = null;
        RxJavaPlugins.reset();
    }

    protected void pass(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle();
    }

    /** The main screen as the app opens it after the start screen (agreement given). */
    protected static Main2Activity openMain() {
        AppGlobals.instance.setting.setUserAgreement(true);
        Main2Activity main = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle();
        return main;
    }

    protected static NavController nav(Main2Activity main) {
        return Navigation.findNavController(main, R.id.nav_host_fragment_activity_main);
    }

    protected static Fragment shown(Main2Activity main) {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits, up to 30 s for a slow machine, for work on other threads, running the main looper meanwhile. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
        idle();
    }

    protected static void waitForScans() throws InterruptedException {
        waitFor(() -> !MediaScanTask.running.get() && !MusicScanTask.running.get() && !FileScanTask.running.get());
    }

    /** A file at path on external storage that holds size zero bytes. */
    protected static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Installs packageName, its APK a file of apkSize bytes on external storage. */
    protected static void installApp(String packageName, int apkSize) throws IOException {
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        app.applicationInfo.sourceDir = file("apps/" + packageName + ".apk", apkSize).getAbsolutePath();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    protected static String text(Activity activity, int id) {
        return text(activity.findViewById(id));
    }

    protected static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}

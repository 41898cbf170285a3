/*
 * Hosts the bottom-navigation screen and holds app-wide static state: a lazily created
 * ConnectionManager, a SessionManager slot and a flag that closes the screen on its next resume.
 * Navigation destination changes drive the top bar's visibility and whether Back on the home tab
 * needs a second press within two seconds. onCreate runs startup tasks and may start a user-report
 * thread. onDestroy releases both managers, clears their listeners and contexts, ends the
 * analytics session and then ends the app's processes. Static helpers answer storage and contacts
 * permission questions for other screens.
 */
package com.prilevan.switcher;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import common.AppUtils;
import androidx.fragment.app.FragmentActivity;

import base.BaseBindingActivity;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.NavigationUI;

import bus.EventBus;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.huawei.hms.utils.HMSPackageManager;
import com.prilevan.switcher.ui.StackTraceLogger;
import com.zenvarix.ovh.R;
import com.tc.library.AppSetting;
import com.umeng.analytics.MobclickAgent;

import global.AppGlobals;

import connect.ConnectionManager;
import connect.SessionManager;

import databinding.ActivityMain2Binding;

import dialog.DialogUtils;

import events.NavigationEvent;

import handlers.ActivityEventHandler;

import permission.PermissionUtils;

import report.UserReportThread;

import startup.StartupTasks;

import java.util.List;

/**
 * 显示底部导航栏的主界面。
 */
public class Main2Activity extends BaseBindingActivity<ActivityMain2Binding> {

    static public ConnectionManager connectionManager;
    static public SessionManager sessionManager;
    /**
     * Creates the manager on first call only; later calls ignore the argument and return the same
     * instance until onDestroy clears it. A null activity falls back to App.instance as the
     * context.
     */
    static public ConnectionManager getConnectionManager(FragmentActivity activity) {
        if (connectionManager == null) connectionManager = new ConnectionManager(activity == null ? App.instance : activity);
        return connectionManager;
    }

    static public String[] getStoragePermissions() {
        // Up to API 29 both read and write storage are requested; from API 30 only read storage is
        // requested.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q ? new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}
                : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
    }

    static public boolean hasStoragePermission() {
        return !lacksStoragePermission();
    }

    static public boolean hasContactsPermission() {
        return PermissionUtils.hasPermissions(App.instance.getApplicationContext(), Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    }

    static public boolean lacksStoragePermission() {
        // 已获得“所有文件访问权限”时不算缺少存储权限
        return !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) && !PermissionUtils.hasPermissions(App.instance.getApplicationContext(), getStoragePermissions());
    }

    public final String getHmsTip(String lastStep) {
        String appName = AppGlobals.instance.appInfo.appName;
        String tip = "您需要：\n";
        // The HMS version is cached in hmsVersionCode. The package-manager query runs only while
        // the cached value is 0 or less, and the assignment stores the queried value for later
        // calls.
        boolean hasHms = hmsVersionCode > 0 || (hmsVersionCode = HMSPackageManager.getInstance(getApplicationContext()).getHmsVersionCode()) > 0;
        // With HMS present the caller's lastStep becomes step 3 after two permission steps;
        // without it, lastStep becomes step 2.
        if (hasHms)
            tip = tip + "1.授予HMS Core权限：手机的设置->应用与权限->应用管理->HMS Core->权限，请允许相应(建议始终允许全部)权限。\n" +
                    "2.授予" + appName + "权限：手机的设置->应用与权限->应用管理->" + appName + "->权限，请允许相应(建议允许全部)权限。\n" +
                    "3." + lastStep;
        else
            tip = tip + "1.授予" + appName + "权限：手机的设置->应用与权限->应用管理->" + appName + "->权限，请允许相应(或允许全部)权限。\n" +
                    "2." + lastStep;
        return tip;
    }

    public boolean dialogShowing;

    public final void showConfirmDialog(String title, String text, int iconResId, boolean finish) {
        // Guards against stacking dialogs. The flag is cleared only in the button callback, so a
        // dialog closed some other way leaves later calls ignored.
        if (dialogShowing) return;
        dialogShowing = true;
        DialogUtils.showDialog(Main2Activity.this, title + iconResId, text, v -> {
            dialogShowing = false;
            if (!finish) return;
            // With finish set, the callback goes back one navigation destination instead of
            // closing the activity.
            Navigation.findNavController(this, R.id.nav_host_fragment_activity_main).navigateUp();
        }, true);
    }

    public final void showErrorToast(int errorCode, String text) {
        AppUtils.showToast(this, "出错了" + errorCode + text);
    }

    @Override
    public final void initView() {
        final BottomNavigationView navView = findViewById(R.id.nav_view);
        navView.setItemIconTintList(null);

        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_activity_main);
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, androidx.navigation.NavDestination destination, Bundle arguments) {
                int id = destination.getId();
                // The top bar shows on the three tabs listed here, but onHomeTab is true only for
                // navigation_home. Back-press confirmation therefore applies just there.
                if (id != R.id.navigation_home && id != R.id.navigation_home_file && id != R.id.navigation_touping) {
                    onHomeTab = false;
                    binding.topBar.setVisibility(View.GONE);
                } else {
                    onHomeTab = id == R.id.navigation_home;
                    binding.topBar.setVisibility(View.VISIBLE);
                }
            }
        });
        NavigationUI.setupWithNavController(navView, navController);

        EventBus.getDefault().observe(this, NavigationEvent.class).subscribe(new ActivityEventHandler(1, this), new StackTraceLogger());
    }

    static public boolean finishOnResume = false;
    public int hmsVersionCode;
    public boolean onHomeTab = true;        // 在首页时按返回键提示退出程序

    public long lastBackPressTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is added before super.onCreate, which lets it take effect as the
        // window is first set up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

        StartupTasks.run(null);

        AppSetting setting = AppGlobals.instance.setting;
        String channel = AppGlobals.instance.appInfo.channel;
        // The report is skipped for the "YOUAPP" channel in any letter case, when settings are
        // absent, or once statisticsUserAdded is 1.
        if (!"YOUAPP".equalsIgnoreCase(channel) && setting != null && setting.statisticsUserAdded != 1) {
            String imei = setting.getAndSaveImei();
            new UserReportThread(imei, "0", "0").start();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        // Listeners and context are cleared before the static reference is dropped, so nothing
        // keeps this activity reachable through the static manager.
        if (connectionManager != null) {
            connectionManager.release();
            connectionManager.listener = null;
            connectionManager.context = null;
            connectionManager = null;
        }

        if (sessionManager != null) {
            sessionManager.release();
            sessionManager.resultListener = null;
            sessionManager.progressListener = null;
            sessionManager.listener = null;
            sessionManager.context = null;
            sessionManager = null;
        }

        try {
            // Any exception from the analytics agent is swallowed so that the process cleanup
            // below still runs.
            MobclickAgent.onKillProcess(getApplicationContext());
        } catch (Exception ignore) {
        }
        try {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            for (int i = 0; i < processes.size(); i++) {
                if (processes.get(i).pid != Process.myPid()) {
                    Process.killProcess(processes.get(i).pid);
                }
            }
            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception ignore) {
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (onHomeTab && keyCode == KeyEvent.KEYCODE_BACK) {
            long t = System.currentTimeMillis();
            // The first Back press on the home tab only records the time and shows the toast.
            // Returning true consumes the event.
            if (lastBackPressTime == 0) {
                lastBackPressTime = t;
                AppUtils.showToast(this, "再按一次退出程序");
                return true;
            }
            // Example: presses at 10000 ms and 11500 ms differ by 1500 ms, which is under 2000, so
            // the second press reaches the default handler. A press at 13000 ms after one at 10000
            // ms only shows the toast again and resets the timer.
            if (t - lastBackPressTime < 2000) {
                lastBackPressTime = t;
                return super.onKeyDown(keyCode, event);
            }
            AppUtils.showToast(this, "再按一次退出程序");
            lastBackPressTime = t;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The static flag is cleared before finish() so that it triggers only once and does not
        // close a later instance.
        if (finishOnResume) {
            finishOnResume = false;
            finish();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main2;
    }
}

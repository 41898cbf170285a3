/*
 * Scans the running processes on a new background thread each time scanRunProcess is called. For
 * each process it builds an AppProcessInfo from ActivityManager and PackageManager data, and it
 * reports start, progress after each process, and completion to a single listener. Every report is
 * posted to the main looper, and the listener is read only when the post runs, so whoever is
 * registered at that moment hears it. Clients reach the service through the binder's getService.
 */
package com.zenvarix.ovh.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Debug;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound service that scans the running apps: each with its name, icon, memory and whether it is a
 * system app. The listener hears of the scan on the main thread.
 */
public class CoreService extends Service {
    public interface OnPeocessActionListener {
        void onScanStarted(Context context);

        void onScanProgressUpdated(Context context, int current, int max);

        void onScanCompleted(Context context, List<AppProcessInfo> apps);

        void onCleanStarted(Context context);

        void onCleanCompleted(Context context, long cacheSize);
    }

    public class ProcessServiceBinder extends Binder {
        public CoreService getService() {
            return CoreService.this;
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnPeocessActionListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return new ProcessServiceBinder();
    }

    public void setOnActionListener(OnPeocessActionListener listener) {
        this.listener = listener;
    }

    private interface Call {
        void on(OnPeocessActionListener listener);
    }

    /**
     * This defers the call to the main thread and reads the listener only when the post runs; if
     * the listener is null then, the report is dropped.
     */
    private void tell(Call call) {
        main.post(() -> {
            if (listener != null) call.on(listener);
        });
    }

    public void scanRunProcess() {
        tell(l -> l.onScanStarted(this));
        new Thread(() -> {
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            PackageManager pm = getPackageManager();
            List<ActivityManager.RunningAppProcessInfo> running = am.getRunningAppProcesses();
            // getRunningAppProcesses can return null; the empty list then makes the scan report
            // completion with no apps and no progress.
            if (running == null) running = new ArrayList<>();
            List<AppProcessInfo> apps = new ArrayList<>();
            for (int i = 0; i < running.size(); i++) {
                ActivityManager.RunningAppProcessInfo process = running.get(i);
                AppProcessInfo app = new AppProcessInfo();
                app.processName = process.processName;
                app.pid = process.pid;
                app.appName = process.processName;
                try {
                    // The text before ':' is the package of a named sub-process, so
                    // "com.example:remote" looks up "com.example" for its label, icon and system
                    // flag.
                    ApplicationInfo info = pm.getApplicationInfo(process.processName.split(":")[0], 0);
                    app.appName = String.valueOf(pm.getApplicationLabel(info));
                    app.icon = pm.getApplicationIcon(info);
                    app.isSystem = (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                } catch (PackageManager.NameNotFoundException e) {
                    // a process without a package of its own counts as the system's
                    app.isSystem = true;
                }
                Debug.MemoryInfo[] memory = am.getProcessMemoryInfo(new int[]{process.pid});
                // no answer (a process that is gone, or a host without one): counted as 0
                app.memory = memory == null || memory.length == 0 ? 0 : memory[0].getTotalPss() * 1024L;
                apps.add(app);
                // Progress is 1-based and the locals are copied for the lambda; with 3 processes
                // the listener hears 1/3, 2/3, then 3/3.
                int current = i + 1;
                int max = running.size();
                tell(l -> l.onScanProgressUpdated(this, current, max));
            }
            // This is posted only after the loop has added every entry, so the listener gets the
            // complete list.
            tell(l -> l.onScanCompleted(this, apps));
        }).start();
    }
}

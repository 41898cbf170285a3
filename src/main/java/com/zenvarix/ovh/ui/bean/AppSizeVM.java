/*
 * Lists the installed apps that lack the system flag, on a background thread started by the first
 * getLiveData call. For each app it fills a CacheListItem with the label, icon, APK path and size
 * of its shared-storage cache folder, and posts it to the main thread as the LiveData's value.
 * Later calls return the same LiveData and start no new reading.
 */
package com.zenvarix.ovh.ui.bean;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.zenvarix.ovh.utils.ZFileTool;

/** Reads the apps the user installed, one at a time, with their APK and cache. */
public class AppSizeVM extends ViewModel {
    private MutableLiveData<CacheListItem> liveData;

    /** Each installed app in turn; the reading starts on the first call. */
    public LiveData<CacheListItem> getLiveData(Context context) {
        if (liveData != null) return liveData;
        liveData = new MutableLiveData<>();
        PackageManager pm = context.getApplicationContext().getPackageManager();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            for (ApplicationInfo info : pm.getInstalledApplications(0)) {
                if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) continue;
                CacheListItem item = new CacheListItem();
                item.mPackageName = info.packageName;
                item.appName = String.valueOf(pm.getApplicationLabel(info));
                item.mIcon = pm.getApplicationIcon(info);
                item.apkPath = info.sourceDir;
                item.mCacheSize = ZFileTool.getCacheListFile(info.packageName);
                // setValue holds only the latest item, so an observer that is inactive between
                // posts receives only the last one when it becomes active.
                main.post(() -> liveData.setValue(item));
            }
        }).start();
        return liveData;
    }
}

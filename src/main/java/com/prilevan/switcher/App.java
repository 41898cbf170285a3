package com.prilevan.switcher;

import android.app.Application;
import android.os.Build;
import android.provider.Settings;

import com.tc.library.AppSetting;
import com.zenvarix.ovh.R;

import java.io.File;

import core.TransferData;
import global.AppGlobals;
import util.SettingStore;

/**
 * The application: loads the stored AppSetting and fills the app globals before any screen starts.
 */
public class App extends Application {
    public static App instance;
    private TransferData transferData;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppGlobals globals = new AppGlobals();
        globals.context = this;
        globals.appInfo.appName = getString(R.string.app_name);
        globals.appInfo.channel = getString(R.string.channel);
        globals.appInfo.deviceName = Build.MANUFACTURER + " " + Build.MODEL;
        globals.appInfo.serverUrl = getString(R.string.server_url);
        AppGlobals.instance = globals;
        AppSetting setting = SettingStore.load(this);
        globals.setting = setting == null ? new AppSetting() : setting;
    }

    /** What can be sent; made, and scanned for, on first use. */
    public TransferData getTransferData() {
        if (transferData == null) transferData = new TransferData(this);
        return transferData;
    }

    /** Where received files are saved. */
    public static String getSavePath() {
        File dir = new File(instance.getExternalFilesDir(null), "received");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}

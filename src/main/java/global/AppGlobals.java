package global;

import android.content.Context;

import com.tc.library.AppSetting;
import com.tc.library.LifecyclerChecker;

/**
 * The app's globals, filled by App.onCreate: the app context, the stored AppSetting and the app's
 * name, channel, device name and server address, and the app lock's LifecyclerChecker.
 */
public class AppGlobals {
    public static AppGlobals instance;

    public Context context;
    public AppSetting setting;
    public final AppInfo appInfo = new AppInfo();
    /** Set while the app lock watches the app coming to the front. */
    public LifecyclerChecker lifecyclerChecker;

    public static class AppInfo {
        public String appName;
        public String channel;
        public String deviceName;
        /** Base URL of the app's server, e.g. "http://localhost:8080/". */
        public String serverUrl;
    }
}

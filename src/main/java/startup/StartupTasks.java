package startup;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.tc.library.LifecyclerChecker;

import global.AppGlobals;

/**
 * What the main screen starts with: the app lock of a stored code watches the app coming to the front.
 */
public class StartupTasks {
    public static void run(Runnable done) {
        AppGlobals globals = AppGlobals.instance;
        if (globals.setting.havePsd() && globals.lifecyclerChecker == null) {
            globals.lifecyclerChecker = new LifecyclerChecker();
            ProcessLifecycleOwner.get().getLifecycle().addObserver(globals.lifecyclerChecker);
        }
        if (done != null) done.run();
    }
}

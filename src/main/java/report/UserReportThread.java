/*
 * A background thread that calls the server's statistics endpoint with the IMEI, VIP value and
 * order id. On a successful answer it marks the global setting and saves it; a null or failed
 * answer leaves the setting unchanged.
 */
package report;

import android.net.Uri;

import com.tc.library.AppSetting;
import com.tc.library.api.StatisticalResp;

import core.UpdateThread;
import global.AppGlobals;
import util.SettingStore;

/**
 * Reports a user to the app's server; on success the setting is marked so it is sent once.
 */
public class UserReportThread extends Thread {
    private final String imei;
    private final String vip;
    private final String orderId;

    public UserReportThread(String imei, String vip, String orderId) {
        this.imei = imei;
        this.vip = vip;
        this.orderId = orderId;
    }

    @Override
    public void run() {
        // imei and orderId are URL-encoded; vip is appended as given.
        StatisticalResp resp = UpdateThread.fetch("statistics?imei=" + Uri.encode(imei) + "&vip=" + vip
                + "&orderId=" + Uri.encode(orderId), StatisticalResp.class);
        if (resp != null && resp.isSuccess()) {
            AppSetting setting = AppGlobals.instance.setting;
            // Marks the shared global setting object, so the change is visible to the rest of the
            // app before it is saved.
            markSent(setting);
            SettingStore.save(AppGlobals.instance.context, setting);
        }
    }

    /**
     * Sets statisticsUserAdded to 1; a subclass can override this to record a different flag.
     */
    protected void markSent(AppSetting setting) {
        setting.statisticsUserAdded = 1;
    }
}

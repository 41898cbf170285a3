package transfer;

import com.tc.library.AppSetting;

import report.UserReportThread;

/** Reports a paying user to the app's server; on success the setting is marked so it is sent once. */
public class VipStatsThread extends UserReportThread {
    public VipStatsThread(String imei, String vip, String orderId) {
        super(imei, vip, orderId);
    }

    @Override
    protected void markSent(AppSetting setting) {
        setting.statisticsUserVip = 1;
    }
}

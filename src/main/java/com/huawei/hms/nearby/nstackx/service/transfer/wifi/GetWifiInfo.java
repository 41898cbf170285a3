/*
 * Keeps the current Wi-Fi link speed and RSSI in static fields. The static block loads the
 * nearby_nstackx library before any native method can run. init stores the WifiManager and calls
 * the native congestionInitFromAndroid, and updateConnectState then refreshes the cached values
 * that the two static getters return.
 */
package com.huawei.hms.nearby.nstackx.service.transfer.wifi;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class GetWifiInfo {
    private static final String TAG = "nStackXDFile";
    private static volatile GetWifiInfo sInstance;
    private static WifiManager mWifiManager;
    private static int mLinkSignal;
    private static int mLinkSpeed;

    static {
        System.loadLibrary("nearby_nstackx");
    }

    private GetWifiInfo() {
    }

    public static GetWifiInfo getInstance() {
        if (sInstance == null) {
            synchronized (GetWifiInfo.class) {
                if (sInstance == null) {
                    sInstance = new GetWifiInfo();
                }
            }
        }
        return sInstance;
    }

    public native int congestionInitFromAndroid();

    /**
     * set wifi manager once and init congestion control
     *
     * @param mWifiManagerTemp wifi manager
     */
    public void init(WifiManager mWifiManagerTemp) {
        // Only the first non-null manager is kept; a null argument leaves the field unset, so
        // congestionInitFromAndroid runs again on the next call.
        if (mWifiManager == null) {
            mWifiManager = mWifiManagerTemp;
            congestionInitFromAndroid();
        }
    }

    /**
     * get Link Signal info
     */
    public static int getWifiInfoLinkSignal() {
        // Returns 0 until updateConnectState has succeeded once.
        return mLinkSignal;
    }

    /**
     * get Link speed
     */
    public static int getWifiInfoLinkSpeed() {
        return mLinkSpeed;
    }

    /**
     * update Connect State
     *
     * @return 1 or 0
     */
    public static int updateConnectState() {
        if (mWifiManager == null) {
            return 0;
        }
        WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
        // A missing WifiInfo or a negative frequency returns 0 and leaves the previously cached
        // speed and signal untouched.
        if (wifiInfo == null || (wifiInfo.getFrequency() < 0)) {
            return 0;
        }
        mLinkSpeed = wifiInfo.getLinkSpeed();
        mLinkSignal = wifiInfo.getRssi();
        return 1;
    }
}

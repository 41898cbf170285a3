package com.huawei.hms.nearby.discovery;

/** Told which broadcasting endpoints a scan finds and loses. */
public abstract class ScanEndpointCallback {
    public abstract void onFound(String endpointId, ScanEndpointInfo info);

    public abstract void onLost(String endpointId);
}

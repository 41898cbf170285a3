package com.huawei.hms.nearby.discovery;

/** Told how a connection with a remote endpoint goes. */
public abstract class ConnectCallback {
    /** A connection was requested; each side accepts or rejects it. */
    public abstract void onEstablish(String endpointId, ConnectInfo connectInfo);

    /** Both sides have answered. */
    public abstract void onResult(String endpointId, ConnectResult result);

    public abstract void onDisconnected(String endpointId);
}

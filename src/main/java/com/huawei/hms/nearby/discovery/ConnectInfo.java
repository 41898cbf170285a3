package com.huawei.hms.nearby.discovery;

/** The remote endpoint of a requested connection. */
public final class ConnectInfo {
    private final String endpointName;

    public ConnectInfo(String endpointName) {
        this.endpointName = endpointName;
    }

    public String getEndpointName() {
        return endpointName;
    }
}

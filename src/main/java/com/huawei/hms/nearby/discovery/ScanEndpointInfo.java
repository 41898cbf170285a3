/*
 * Holds the service id and name of an endpoint a scan found, as ScanEndpointCallback.onFound
 * receives it; both fields are fixed at construction.
 */
package com.huawei.hms.nearby.discovery;

/** A broadcasting endpoint a scan found. */
public final class ScanEndpointInfo {
    private final String serviceId;
    private final String name;

    public ScanEndpointInfo(String serviceId, String name) {
        this.serviceId = serviceId;
        this.name = name;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }
}

package com.huawei.hms.nearby.discovery;

/** How a connection request ended: STATUS_SUCCESS when both sides accepted. */
public final class ConnectResult {
    public static final int STATUS_SUCCESS = 0;
    public static final int STATUS_CONNECT_REJECTED = 8011;
    private final int statusCode;

    public ConnectResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

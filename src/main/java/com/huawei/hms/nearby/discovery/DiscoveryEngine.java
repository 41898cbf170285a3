package com.huawei.hms.nearby.discovery;

import com.huawei.hms.nearby.transfer.DataCallback;

import tasks.TransferTask;

/**
 * An engine which manages connection.
 *
 */
public abstract class DiscoveryEngine {
    /**
     * Sends an operation to request connection to a remote device.
     *
     * @param endpointName  RequestConnect's name.
     * @param serviceId     Name of the service which requested connection.
     * @param callback      callback in request connection process.
     * @param connectOption Options for request connection.
     * @return TransferTask Get request connection result.
     */
    public abstract TransferTask<Void> requestConnectEx(String endpointName, String serviceId,
                                                        ConnectCallback callback, ConnectOption connectOption);

    /**
     * Sends an operation to request connection to a remote device, without connection options.
     *
     * @see #requestConnectEx(String, String, ConnectCallback, ConnectOption)
     */
    public abstract TransferTask<Void> requestConnect(String endpointName, String serviceId, ConnectCallback callback);

    /**
     * Sends an operation to start a broadcasting of a specific service.
     *
     * @param endpointName     A description of the name of the service operating.
     * @param serviceId        The service id of the startBroadcasting.
     * @param connectCallback  callback in startBroadcasting process
     * @param broadcastOptions Options for startBroadcasting.
     * @return TransferTask Get startBroadcasting result.
     */
    public abstract TransferTask<Void> startBroadcasting(String endpointName, String serviceId,
                                                         ConnectCallback connectCallback, BroadcastOption broadcastOptions);

    /**
     * Stops any operation to start a broadcasting.
     */
    public abstract void stopBroadcasting();

    /**
     * Sends an operation to start a scan of a specific service.
     *
     * @param serviceId   A description of the service to be operating.
     * @param callback    callback in start scan process
     * @param scanOptions Options for start scan.
     * @return TransferTask Get start scan result.
     */
    public abstract TransferTask<Void> startScan(String serviceId, ScanEndpointCallback callback, ScanOption scanOptions);

    /**
     * Stops any operation to start a scan.
     */
    public abstract void stopScan();

    /**
     * Disconnects the connection to the remote device.
     *
     * @param endpointId for the remote connected device.
     */
    public abstract void disconnect(String endpointId);

    /**
     * Disconnects every connection to the remote device.
     */
    public abstract void disconnectAll();

    /**
     * Accepts the connection request for an endpoint.
     *
     * @param endpointId   Connected remote device's id.
     * @param dataCallback DataCallback callback on data transfer.
     * @return TransferTask Get accept result
     */
    public abstract TransferTask<Void> acceptConnect(String endpointId, DataCallback dataCallback);

    /**
     * Rejects this connection request of an endpoint.
     *
     * @param endpointId Connected remote device's id.
     * @return TransferTask Get reject result
     */
    public abstract TransferTask<Void> rejectConnect(String endpointId);
}

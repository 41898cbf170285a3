package com.huawei.hms.nearby.transfer;

import java.util.List;

import tasks.TransferTask;

/**
 * Initiates data transfer.
 *
 */
public abstract class TransferEngine {
    /**
     * Public and not final, so any code can reassign it, and every reader sees the current value.
     */
    public static int MAX_SIZE_DATA = 32768;

    /**
     * Initiates the sending of {@link com.huawei.hms.nearby.transfer.Data} to a connected endpoint.
     *
     * @param endpointId id of the endpoint
     * @param data       {@link com.huawei.hms.nearby.transfer.Data} to send
     * @return a task that can be monitored for data send status.
     */
    public abstract TransferTask<Void> sendData(String endpointId, Data data);

    /**
     * Begins sending the given {@link com.huawei.hms.nearby.transfer.Data} to the provided endpoints.
     *
     * @param endpointIds A {@link List} of endpoint IDs being sent to.
     * @param data        The {@link com.huawei.hms.nearby.transfer.Data} to send to each of the endpoints in {@code endpointIds}.
     * @return a task that can be monitored for data send status.
     */
    public abstract TransferTask<Void> sendData(List<String> endpointIds, Data data);

    /**
     * Cancels the sending or receiving of data.
     *
     * @param dataId id of the data to cancel
     * @return a task that can be monitored for data cancel status.
     */
    public abstract TransferTask<Void> cancelDataTransfer(long dataId);
}

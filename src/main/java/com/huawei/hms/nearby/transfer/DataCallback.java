package com.huawei.hms.nearby.transfer;

/** Told of the data a connected endpoint sends and of every transfer's progress. */
public abstract class DataCallback {
    public abstract void onReceived(String endpointId, Data data);

    public abstract void onTransferUpdate(String endpointId, TransferStateUpdate update);
}

/*
 * Reports one progress step of one transfer. dataId ties it to the Data being sent, and the status
 * is one of the three codes.
 */
package com.huawei.hms.nearby.transfer;

/** The progress of one transfer of Data. */
public final class TransferStateUpdate {
    /**
     * Codes start at 1, so 0 is none of them.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_FAILURE = 2;
    public static final int STATUS_TRANSFER_IN_PROGRESS = 3;
    private final long dataId;
    private final int status;
    private final long totalBytes;
    /**
     * Stored as given: nothing checks that it stays at or below totalBytes.
     */
    private final long bytesTransferred;

    public TransferStateUpdate(long dataId, int status, long totalBytes, long bytesTransferred) {
        this.dataId = dataId;
        this.status = status;
        this.totalBytes = totalBytes;
        this.bytesTransferred = bytesTransferred;
    }

    public long getDataId() {
        return dataId;
    }

    public int getStatus() {
        return status;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getBytesTransferred() {
        return bytesTransferred;
    }
}

package tasks;

/** The outcome of a Nearby call: success, or failure with a status code. */
public final class TransferTask<T> {
    public interface OnFailureListener {
        void onFailure(int statusCode);
    }

    /** Status of a call made without the permissions it needs. */
    public static final int STATUS_MISSING_PERMISSION = 8002;
    private final int statusCode;

    private TransferTask(int statusCode) {
        this.statusCode = statusCode;
    }

    public static <T> TransferTask<T> success() {
        return new TransferTask<>(0);
    }

    public static <T> TransferTask<T> failure(int statusCode) {
        return new TransferTask<>(statusCode);
    }

    public boolean isSuccessful() {
        return statusCode == 0;
    }

    /** Runs the listener at once when the call failed. */
    public TransferTask<T> addOnFailureListener(OnFailureListener listener) {
        if (statusCode != 0) listener.onFailure(statusCode);
        return this;
    }
}

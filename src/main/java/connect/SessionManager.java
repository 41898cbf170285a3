package connect;

import android.content.Context;

/**
 * The receiver's side of a link (Main2Activity.otherInstance): makes the phone findable, accepts
 * the sender and saves what arrives under App.getSavePath().
 */
public class SessionManager {
    public interface ProgressListener {
        void onProgress(int received);
    }

    public interface ResultListener {
        void onResult(int received);
    }

    public Context context;
    public ConnectionManager.Listener listener;
    public ProgressListener progressListener;
    public ResultListener resultListener;
    private String packageName;

    public SessionManager(Context context) {
        this.context = context;
    }

    public void setPackage(String packageName) {
        this.packageName = packageName;
    }

    public void startBroadcast() {
    }

    public void release() {
    }
}

package connect;

import android.content.Context;

import java.util.ArrayList;

/**
 * The sender's side of a link (Main2Activity.instance): finds the receiver, connects and sends
 * what LoadFilesTask queued.
 */
public class ConnectionManager {
    /** Told when the other phone is found. */
    public interface Listener {
        void onPeerFound(String name);
    }

    public Context context;
    public Listener listener;
    /** What the next session sends, in order. */
    public final ArrayList<Object> pending = new ArrayList<>();

    public ConnectionManager(Context context) {
        this.context = context;
    }

    public void startScan() {
    }

    public void resetSession() {
    }

    public void startSession() {
    }

    public void release() {
    }
}

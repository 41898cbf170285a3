package data;

import com.prilevan.switcher.Main2Activity;

/** Ends the links of both sides, and with them what was still being sent or received. */
public class CancelTransferTask {
    public void execute() {
        if (Main2Activity.connectionManager != null) Main2Activity.connectionManager.release();
        if (Main2Activity.sessionManager != null) Main2Activity.sessionManager.release();
    }
}

package data;

import com.prilevan.switcher.Main2Activity;

/** Ends the links of both sides, and with them what was still being sent or received. */
public class CancelTransferTask {
    public void execute() {
        if (Main2Activity.instance != null) Main2Activity.instance.release();
        if (Main2Activity.otherInstance != null) Main2Activity.otherInstance.release();
    }
}

/*
 * Replaces the connection manager's pending list with the chosen items that are still sendable;
 * the file checks run on a new thread.
 */
package data;

import android.content.Context;

import com.prilevan.switcher.App;
import com.prilevan.switcher.Main2Activity;

import java.io.File;
import java.util.ArrayList;

import connect.ConnectionManager;
import model.FileItem;

/** Queues the chosen items whose files can still be read for the sender's next session. */
public class LoadFilesTask {
    private final Context context;

    public LoadFilesTask(Context context) {
        this.context = context;
    }

    public void execute() {
        ArrayList<Object> chosen = new ArrayList<>(App.instance.getTransferData().selectedItems);
        ConnectionManager manager = Main2Activity.getConnectionManager(null);
        new Thread(() -> {
            ArrayList<Object> ready = new ArrayList<>();
            for (Object item : chosen) {
                // Entries that are not FileItem pass unchecked; a FileItem whose path can't be
                // read is dropped.
                if (!(item instanceof FileItem) || new File(((FileItem) item).path).canRead()) ready.add(item);
            }
            // Clear and refill run under one lock, so readers holding it never see a half-built
            // list.
            synchronized (manager.pending) {
                manager.pending.clear();
                manager.pending.addAll(ready);
            }
        }).start();
    }
}

/*
 * Imports a contacts file into the phone in the background. execute starts a thread that reads the
 * file as JSON into a PrimaryItem and hands it to ContactsWriteTask.write. It then deletes the
 * file if asked, and posts an ImportEvent with the number of contacts written.
 */
package data;

import android.content.Context;

import com.google.gson.Gson;
import com.prilevan.switcher.App;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

import bus.EventBus;
import common.CommonUtils;
import connect.SessionManager;
import event.ImportEvent;
import transfer.ContactsWriteTask;

/** Writes received contacts into the phone's contacts on its own thread, then posts ImportEvent. */
public class ImportRecordsTask {
    private final File source;
    private final Context context;
    private final boolean deleteAfter;

    /** source null: the contacts the receiver saved. */
    public ImportRecordsTask(File source, Context context, boolean deleteAfter) {
        this.source = source != null ? source : new File(App.getSavePath(), SessionManager.CONTACTS_FILE);
        this.context = context;
        this.deleteAfter = deleteAfter;
    }

    public void execute() {
        new Thread(() -> {
            int imported = 0;
            // A missing file skips both the read and the delete, so the event still goes out,
            // carrying 0.
            if (source.exists()) {
                try (Reader in = new FileReader(source)) {
                    PrimaryItem contacts = new Gson().fromJson(in, PrimaryItem.class);
                    if (contacts != null) imported = ContactsWriteTask.write(context, contacts);
                } catch (IOException | RuntimeException e) {
                    CommonUtils.logError(e);
                }
                // Deletion also follows a failed parse, so with deleteAfter a file that could not
                // be read is removed too.
                if (deleteAfter) source.delete();
            }
            EventBus.getDefault().post(new ImportEvent(imported));
        }).start();
    }
}

/*
 * Inserts received contacts into the device's contacts provider, one batch per contact, and counts
 * how many batches went through. The static running flag is raised for the whole call and lowered
 * in finally, so other code can tell an import is in progress. The work runs on the caller's
 * thread.
 */
package transfer;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import common.CommonUtils;
import data.PrimaryItem;

/** Writes received contacts into the phone's contacts; runs on the caller's thread. */
public class ContactsWriteTask {
    public static final AtomicBoolean running = new AtomicBoolean();

    /** The number of contacts written. */
    public static int write(Context context, PrimaryItem item) {
        running.set(true);
        int written = 0;
        try {
            for (PrimaryItem.Contact contact : item.contacts) {
                // Each contact gets a fresh batch: a raw contact with no account, a name row, and
                // one phone row per number.
                ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                ops.add(ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, null)
                        .withValue(ContactsContract.RawContacts.ACCOUNT_NAME, null).build());
                ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                        .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        .withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contact.name).build());
                for (String phone : contact.phones) {
                    ops.add(ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                            .withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                            .withValue(ContactsContract.CommonDataKinds.Phone.NUMBER, phone).build());
                }
                // When applyBatch throws, the loop ends and no later contact is written, so
                // written counts only the contacts before it. For example, a failure on the sixth
                // contact returns 5.
                context.getContentResolver().applyBatch(ContactsContract.AUTHORITY, ops);
                written++;
            }
        } catch (Exception e) {
            CommonUtils.logError(e);
        } finally {
            running.set(false);
        }
        return written;
    }
}

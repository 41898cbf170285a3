/*
 * Reads the phone's contacts on a scan thread. Each phone-number row is grouped by contact id into
 * one contact that holds all of its numbers. The whole list is then posted as a single entry,
 * together with the number of contacts. The shared running flag keeps a second contacts read from
 * starting while one is in progress.
 */
package transfer;

import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import core.TransferData;
import data.PrimaryItem;

/** Reads the contacts with their phone numbers into the contacts entry. */
public class ContactsReadTask extends ScanTask {
    public static final AtomicBoolean running = new AtomicBoolean();

    public ContactsReadTask(TransferData data) {
        super(running, data);
    }

    @Override
    protected void scan() {
        // Keyed by contact id and kept in insertion order, so a contact with two numbers yields
        // two rows but one entry, placed where it was first seen.
        LinkedHashMap<Long, PrimaryItem.Contact> contacts = new LinkedHashMap<>();
        String[] projection = {ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = data.getContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null)) {
            // A null cursor reads as no rows.
            while (cursor != null && cursor.moveToNext()) {
                PrimaryItem.Contact contact = contacts.get(cursor.getLong(0));
                if (contact == null) {
                    contact = new PrimaryItem.Contact();
                    contact.name = cursor.getString(1);
                    contacts.put(cursor.getLong(0), contact);
                }
                contact.phones.add(cursor.getString(2));
            }
        } catch (SecurityException e) {
            // no contacts access: nothing to send
        }
        ArrayList<PrimaryItem> entry = new ArrayList<>();
        // Even with no contacts one entry is posted, wrapping an empty list, and the count posted
        // is 0.
        entry.add(new PrimaryItem(new ArrayList<>(contacts.values())));
        // postValue is the LiveData call for a thread other than the main one, which is where this
        // runs.
        data.primaryItems.postValue(entry);
        data.contactsCount.postValue(contacts.size());
    }
}

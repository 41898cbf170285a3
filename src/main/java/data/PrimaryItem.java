package data;

import java.util.ArrayList;

/** The contacts entry: every contact as name and phone numbers. */
public class PrimaryItem {
    public static class Contact {
        public String name;
        public ArrayList<String> phones = new ArrayList<>();
    }

    public final ArrayList<Contact> contacts;

    public PrimaryItem(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }
}

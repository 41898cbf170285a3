package event;

/** Posted when the received contacts are imported. */
public class ImportEvent {
    public final int contacts;

    public ImportEvent(int contacts) {
        this.contacts = contacts;
    }
}

package event;

/** Progress of one side's transfer: done of total items; finished when all are through. */
public class TransferEvent {
    public final boolean sender;
    public final int done;
    public final int total;

    public TransferEvent(boolean sender, int done, int total) {
        this.sender = sender;
        this.done = done;
        this.total = total;
    }

    public boolean finished() {
        return done >= total;
    }
}

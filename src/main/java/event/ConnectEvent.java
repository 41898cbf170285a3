package event;

/** Posted on the event bus when a link with the other phone is up. */
public class ConnectEvent {
    public final String peerName;

    public ConnectEvent(String peerName) {
        this.peerName = peerName;
    }
}

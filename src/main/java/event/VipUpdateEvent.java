package event;

/** Posted on the event bus once a payment has been made. */
public class VipUpdateEvent {
}

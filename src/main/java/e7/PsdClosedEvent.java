package e7;

/** The event PsdActivity posts when it closes. */
public class PsdClosedEvent {
}

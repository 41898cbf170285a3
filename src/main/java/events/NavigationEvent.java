package events;

/**
 * A message for the main screen: with a title it is a confirm dialog (finish: go back once it is
 * closed; no text: the steps to grant the permissions), without one an error toast.
 */
public class NavigationEvent {
    public String title;
    public String text;
    public int iconResId;
    public boolean finish;
    public int errorCode;

    public static NavigationEvent dialog(String title, String text, boolean finish) {
        NavigationEvent event = new NavigationEvent();
        event.title = title;
        event.text = text;
        event.finish = finish;
        return event;
    }

    public static NavigationEvent error(int errorCode, String text) {
        NavigationEvent event = new NavigationEvent();
        event.errorCode = errorCode;
        event.text = text;
        return event;
    }
}

package e7;

/** The event PsdActivity posts when it closes. */
public class CommonUtils {
    public static final int EVENT_TYPE_NORMAL = 0;
}

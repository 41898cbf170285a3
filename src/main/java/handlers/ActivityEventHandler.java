/*
 * An RxJava Consumer whose behaviour is chosen by index. Only index 1 is handled: it casts the
 * target to Main2Activity and the value to NavigationEvent. Any other index ignores the value.
 */
package handlers;

import com.prilevan.switcher.Main2Activity;

import events.NavigationEvent;
import io.reactivex.functions.Consumer;

/**
 * Event handlers of the main screen, one per index: 1 shows a NavigationEvent on Main2Activity.
 */
public final class ActivityEventHandler implements Consumer<Object> {
    private final int index;
    private final Object target;

    public ActivityEventHandler(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void accept(Object value) {
        switch (index) {
            case 1: {
                Main2Activity activity = (Main2Activity) target;
                NavigationEvent event = (NavigationEvent) value;
                // A titled event becomes a confirm dialog, and if it has no text the getHmsTip
                // text for reopening this page is used. An untitled event goes to an error toast
                // with its code.
                if (event.title != null) activity.showConfirmDialog(event.title, event.text != null ? event.text : activity.getHmsTip("重新打开本页面。"), event.iconResId, event.finish);
                else activity.showErrorToast(event.errorCode, event.text);
                break;
            }
        }
    }
}

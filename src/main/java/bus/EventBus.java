package bus;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's event bus: events posted on it reach every observer of their class.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();
    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    /** The events of one class, until the owner is destroyed. */
    public <T> Observable<T> observe(LifecycleOwner owner, Class<T> type) {
        PublishSubject<Object> destroyed = PublishSubject.create();
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) destroyed.onNext(event);
        });
        return subject.ofType(type).takeUntil(destroyed);
    }
}

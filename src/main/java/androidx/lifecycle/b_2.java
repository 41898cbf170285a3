package androidx.lifecycle;

/** The view model of screens that keep no state in one. */
public class b_2 extends ViewModel {
}

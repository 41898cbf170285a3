package androidx.databinding;

/** Normally generated (getters of instance binding adapters); this app has none. */
public interface DataBindingComponent {
}

package viewmodel;

import androidx.lifecycle.ViewModel;

/** The select screen's mode: 0 choose and send, 1 sent records, 2 received records. */
public class SelectViewModel extends ViewModel {
    public int activityType;
}

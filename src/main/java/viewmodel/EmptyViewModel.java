package viewmodel;

import androidx.lifecycle.ViewModel;

/** The view model of screens that keep no state in one. */
public class EmptyViewModel extends ViewModel {
}

package home;

import androidx.lifecycle.ViewModel;

/** The home tab's view model; the tab keeps no state in it. */
public class HomeViewModel extends ViewModel {
}

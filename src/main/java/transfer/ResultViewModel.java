package transfer;

import androidx.lifecycle.ViewModel;

/** The result screen's view model; the screen keeps no state in it. */
public class ResultViewModel extends ViewModel {
}

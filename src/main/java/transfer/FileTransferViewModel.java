package transfer;

import androidx.lifecycle.ViewModel;

/** The transfer screen's view model; the screen keeps its state in its fields. */
public class FileTransferViewModel extends ViewModel {
}

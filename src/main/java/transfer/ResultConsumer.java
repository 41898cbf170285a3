package transfer;

import com.prilevan.switcher.ui.ResultActivity;

import event.ImportEvent;
import io.reactivex.functions.Consumer;

/** Closes the result screen's import dialog and tells how many contacts came in. */
public class ResultConsumer implements Consumer<ImportEvent> {
    private final ResultActivity fragment;

    public ResultConsumer(ResultActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(ImportEvent event) {
        if (fragment.progressDialog != null) fragment.progressDialog.dismiss();
        if (fragment.binding != null) fragment.binding.tipText.setText("已导入" + event.contacts + "个联系人");
    }
}

package dialog;

import android.content.Context;

/** The waiting dialog of a longer piece of work, such as an import. */
public class ProgressDialog extends LoadingDialog {
    public ProgressDialog(Context context, String text) {
        super(context, text);
    }
}

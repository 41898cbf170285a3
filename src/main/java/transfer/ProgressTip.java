package transfer;

import android.content.Context;

import dialog.LoadingDialog;

/** Shows a waiting tip; a cancelable one closes with Back. */
public class ProgressTip {
    public static LoadingDialog show(Context context, String text, boolean cancelable) {
        LoadingDialog dialog = new LoadingDialog(context, text);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}

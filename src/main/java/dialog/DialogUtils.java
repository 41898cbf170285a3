/*
 * Builds and shows a one-button AlertDialog. Both public overloads funnel into show, which fills
 * in the button label and takes over the button's click handling.
 */
package dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Message dialogs: a title, a message and an OK button whose listener runs after the dialog closes.
 */
public class DialogUtils {
    /** buttonText null gives "确定". */
    public static AlertDialog showDialog(Context context, String title, CharSequence message, View.OnClickListener ok, String buttonText) {
        // Dialogs from this overload are always cancelable.
        return show(context, title, message, ok, buttonText == null ? "确定" : buttonText, true);
    }

    /**
     * This overload always uses the default label but lets the caller choose whether the dialog
     * can be cancelled.
     */
    public static AlertDialog showDialog(Context context, String title, CharSequence message, View.OnClickListener ok, boolean cancelable) {
        return show(context, title, message, ok, "确定", cancelable);
    }

    private static AlertDialog show(Context context, String title, CharSequence message, View.OnClickListener ok, String buttonText, boolean cancelable) {
        // The positive button gets a null listener here so the dialog creates it; the real handler
        // is attached after show().
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(buttonText, null).setCancelable(cancelable).show();
        // getButton only returns the button once the dialog is shown. Replacing its click listener
        // stops the automatic close, so dismiss is called explicitly before the callback runs. A
        // null ok just closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            dialog.dismiss();
            if (ok != null) ok.onClick(v);
        });
        return dialog;
    }
}

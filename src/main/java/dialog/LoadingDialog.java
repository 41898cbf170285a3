/*
 * Builds a non-cancelable waiting dialog in code: a horizontal row holding a spinner and a text.
 * setMessage hides the text when it is null.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small waiting dialog: a spinner and an optional text. */
public class LoadingDialog extends Dialog {
    private final TextView message;

    public LoadingDialog(Context context, String text) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // 24dp converted to pixels; at a density of 2.0, for example, the padding is 48 px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        // Runs after message is created, so a null initial text starts hidden.
        setMessage(text);
        setContentView(layout);
        // Back and outside taps cannot close it; whoever shows it must dismiss it.
        setCancelable(false);
    }

    public void setMessage(String text) {
        message.setText(text);
        message.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}

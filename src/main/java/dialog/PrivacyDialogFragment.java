/*
 * Wraps AgreementDialog in a DialogFragment. The same listener runs whether the user agrees or
 * refuses, because onAgree delegates to onCancel.
 */
package dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import agreement.AgreementDialog;

/**
 * The first-run privacy dialog; listener runs once the user has agreed or refused.
 */
public class PrivacyDialogFragment extends DialogFragment {
    /**
     * May be left null, in which case closing the dialog runs nothing.
     */
    public Runnable listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back does not dismiss the fragment, so it closes only through the agreement callbacks.
        setCancelable(false);
        return AgreementDialog.create(new AgreementDialog.Callback() {
            @Override
            public void onAgree() {
                onCancel();
            }

            @Override
            public void onCancel() {
                if (listener != null) listener.run();
            }
        }, requireContext());
    }
}

package com.zenvarix.ovh.ui.view;

import android.content.Context;

import dialog.LoadingDialog;

/** The cleaner screens' waiting dialog. */
public class Loading extends LoadingDialog {
    public Loading(Context context) {
        super(context, null);
    }
}

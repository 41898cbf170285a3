/*
 * A base for dialogs in the CustomDialog style. onCreate sets the subclass layout, sets the window
 * width to the screen width times setWidthScale, and then calls init, so the views exist by the
 * time init runs. onStart and onStop start the subclass's enter and exit animator sets when they
 * are not null.
 */
package com.zenvarix.ovh.ui.dialog;

import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import com.zenvarix.ovh.R;

/**
 * A dialog with its own content view, a width as a share of the screen's and optional enter and
 * exit animations.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    protected abstract void init();

    protected abstract int getContentViewId();

    protected abstract float setWidthScale();

    protected abstract AnimatorSet setEnterAnim();

    protected abstract AnimatorSet setExitAnim();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // For example, a 1080 px wide screen with a scale of 0.8 gives 864 px; any fraction is cut
        // off by the int cast.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * setWidthScale());
        getWindow().setAttributes(params);
        init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnimatorSet enter = setEnterAnim();
        if (enter != null) enter.start();
    }

    @Override
    protected void onStop() {
        // The exit set starts before super.onStop, and nothing waits for it to finish.
        AnimatorSet exit = setExitAnim();
        if (exit != null) exit.start();
        super.onStop();
    }
}

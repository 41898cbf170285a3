package com.prilevan.switcher.ui.home;

import android.view.View;

import androidx.activity.k_2;

/**
 * Every click shows the same fixed message. No device lookup is made.
 */
public final class NoDeviceClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        k_2.S(v.getContext(), "未检测到设备");
    }
}

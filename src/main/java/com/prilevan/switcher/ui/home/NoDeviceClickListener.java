/*
 * Click listener that only shows a no-device toast in the clicked view's context; it holds no
 * state.
 */
package com.prilevan.switcher.ui.home;

import android.view.View;

import common.AppUtils;

public final class NoDeviceClickListener implements View.OnClickListener {

    @Override
    public final void onClick(final View v) {
        AppUtils.showToast(v.getContext(), "未检测到设备");
    }
}

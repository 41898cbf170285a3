/*
 * Lifecycle observer that, on each ON_START event it receives, starts PsdActivity with psdType 2
 * when a four-character password is set, so the password screen appears whenever the observed
 * lifecycle starts. FLAG_ACTIVITY_NEW_TASK is needed because the start goes through the
 * application context rather than an activity. ON_STOP does nothing.
 */
package com.tc.library;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.tc.library.ui.PsdActivity;

import global.AppGlobals;

public class LifecyclerChecker implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onAppForeground() {
        AppSetting appSetting = AppGlobals.instance.setting;
        if(appSetting.havePsd()) {
            Context context = AppGlobals.instance.context;
            Intent i = new Intent(context, PsdActivity.class);
            i.putExtra("psdType", 2);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private void onAppBackground() {

    }
}

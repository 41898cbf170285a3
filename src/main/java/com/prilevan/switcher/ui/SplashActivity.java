/*
 * Launch screen that starts an update thread when one is needed, stores the device id, and then
 * moves to the main screen, first showing the privacy dialog if it has not been shown yet. When
 * navigation comes within 1.5 s of start, it waits a further 1.5 s. The back key is consumed, so
 * the screen cannot be left by hand.
 */
package com.prilevan.switcher.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.prilevan.switcher.Main2Activity;
import com.zenvarix.ovh.R;
import com.tc.library.api.PayNode;

import base.BaseActivity2;

import core.UpdateThread;

import databinding.ActivitySplashBinding;

import dialog.PrivacyDialogFragment;

import global.AppGlobals;

public class SplashActivity extends BaseActivity2<ActivitySplashBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    private long startTime;
    /**
     * Bound to the main looper so the delayed start runs on the UI thread; onDestroy clears it.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void initData() {
        if (PayNode.needUpdate()) {
            new UpdateThread().start();
        }
        AppGlobals.instance.setting.getAndSaveImei();
        startTime = System.currentTimeMillis();
        if (AppGlobals.instance.setting.alreadyShowXieYi()) {
            navigateToMain();
            return;
        }
        PrivacyDialogFragment dialog = new PrivacyDialogFragment();
        // The dialog's listener is the only route to the main screen on first launch.
        dialog.listener = () -> navigateToMain();
        dialog.show(getSupportFragmentManager(), "PrivacyDialogFragment");
    }

    private void navigateToMain() {
        long duration = System.currentTimeMillis() - startTime;
        // For example, accepting the dialog at 4000 ms goes on at once, while reaching here at 300
        // ms waits the full 1500 ms (1800 ms in total), not the remaining 1200.
        if (duration > 1500) {
            startActivity(new Intent(this, Main2Activity.class));
            finish();
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SplashActivity.this.startActivity(new Intent(SplashActivity.this, Main2Activity.class));
                    SplashActivity.this.finish();
                }
            }, 1500);
            // 短暂延迟后再跳转到主界面
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending starts are removed so that a destroyed splash cannot launch the main screen.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

/*
 * Shows a waiting screen while a phone connection is made. initData reads the "enableVipBtn"
 * intent extra to pick one of two title messages, hides the back button and starts the loading
 * image's animation when its drawable is animatable. It then starts a 10-second timer whose
 * success goes to IndexedHandler and whose error goes to IndexedListener. onDestroy disposes that
 * timer, and onKeyDown swallows the back key so the screen cannot be left with it.
 */
package com.prilevan.switcher.ui;

import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;

import com.zenvarix.ovh.R;

import core.IndexedHandler;
import core.IndexedListener;

import java.util.concurrent.TimeUnit;

import base.BaseActivity2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import databinding.ActivityVipMiddleBinding;

public class VipMiddlePageActivity extends BaseActivity2<ActivityVipMiddleBinding> {
    /**
     * Raw value of the "enableVipBtn" extra; initData compares it with the sender_title string to
     * choose the title.
     */
    public String enableVipExtra;
    private Disposable timer;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_vip_middle;
    }

    @Override
    public final void initData() {
        try {
            enableVipExtra = getIntent().getStringExtra("enableVipBtn");
        }catch (Exception e){
        }

        // A value equal to the sender_title string selects the new-phone message; any other value
        // selects the old-phone message.
        String message = enableVipExtra.equals(getString(R.string.sender_title))?"已发现新手机，正在连接...":"已发现旧手机，正在连接...";
        binding.titleBar.titleView.setTitleText(message);
        binding.titleBar.titleView.backButton.setVisibility(View.GONE);

        Drawable drawable = binding.loadingImage.getDrawable();
        if (drawable instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) drawable).start();
        }

        // 10 秒后在主线程回调
        timer = Observable.timer(10L,TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new IndexedHandler(2,this),new IndexedListener(3,this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy stops a timer still pending, so its callbacks do not run
        // for a destroyed activity.
        timer.dispose();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true marks the back key as handled, so super never sees it and the
            // activity stays open; every other key falls through to super.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

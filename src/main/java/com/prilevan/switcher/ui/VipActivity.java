/*
 * Payment screen shown after the phones connect: it shows the fee on the pay button, reveals the
 * service link after 5 seconds, and on a pay tap waits 2 seconds behind a loading dialog before
 * sending a WeChat pay request. If the stored order can't be used, a new one is fetched first. Any
 * VipUpdateEvent on the event bus closes the screen with result 1, and the screen posts one itself
 * when no payment is needed. The back key is consumed and the back view hidden, so closing comes
 * only from that event or the back listener.
 */
package com.prilevan.switcher.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import common.AppUtils;

import com.zenvarix.ovh.R;
import com.tc.library.AppSetting;
import com.tc.library.api.PayNode;
import com.tc.library.api.PayParam;
import com.tc.library.api.ResponseWxPay;
import com.tc.library.ui.KeFuActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import base.BaseActivity2;

import binding.ActivityVipBinding;

import core.UpdateThread;

import dialog.LoadingDialog;

import event.VipUpdateEvent;

import global.AppGlobals;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import transfer.VipStatsThread;

import util.ClickHelper;
import bus.EventBus;

public class VipActivity extends BaseActivity2<ActivityVipBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    private String enableVipBtn;
    IWXAPI wxApi;
    private Disposable timeoutDisposable;
    private LoadingDialog loadingDialog;

    @SuppressLint("CheckResult")
    @Override
    public void initData() {
        binding.serviceText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.serviceText.getPaint().setAntiAlias(true);
        Intent intent = getIntent();
        if (intent != null) {
            // enableVipBtn is only passed to the logged event below.
            enableVipBtn = intent.getStringExtra("enableVipBtn");
        }
        binding.navigationLayout.navigationBar.setTitleText("新旧手机连接成功");
        binding.navigationLayout.navigationBar.backView.setVisibility(View.GONE);
        ClickHelper.bindClick((View view1) -> {
            startActivity(new Intent(VipActivity.this, KeFuActivity.class));
        }, 1, binding.serviceText);

        binding.navigationLayout.navigationBar.setOnBackClickListener(() -> {
            //返回按钮
            finish();
        });
        Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Long seconds) -> {
                    // The service link becomes visible 5 seconds after the screen opens.
                    binding.serviceText.setVisibility(View.VISIBLE);

                }, (Throwable r) -> {
                });
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        AppUtils.logEvent("vipCountReceiver", "vipCount", enableVipBtn);
        // A pay tap waits 2 seconds and then uses send way 1, the only way that sends a pay
        // request.
        ClickHelper.bindClick((View view1) -> {
            scheduleAction(2, 1);
        }, 3, binding.payButton);
        binding.payButton.setText(PayNode.getUiFee(AppGlobals.instance.setting.getPayNode()));
        // Any update event marks the result as 1 and closes the screen.
        EventBus.getDefault().observe(this, VipUpdateEvent.class)
                .subscribe(event -> {
                    setResult(1);
                    finish();
                }, (Throwable r) -> {
                });
        // This posting comes after the subscription above, so when no payment is needed the screen
        // closes straight away through it.
        if (!PayNode.needPay()) {
            EventBus.getDefault().post(new VipUpdateEvent());
        }
        AppGlobals appGlobals = AppGlobals.instance;
        AppSetting appSetting = appGlobals.setting;
        boolean youApp = "YOUAPP".equalsIgnoreCase(appGlobals.appInfo.channel);
        // Stats are sent only outside the YOUAPP channel (case ignored) and while
        // statisticsUserVip is not 1.
        if (!youApp && appSetting != null && appSetting.statisticsUserVip != 1) {
            String orderId = "0";
            try {
                // Uses the prepay id of the stored pay request, or "0" when it can't be read.
                orderId = AppGlobals.instance.setting.getPayParam().getPayReq().prepayId;
            } catch (Exception e) {
                // no pay parameters yet, keep "0"
            }
            String imei = appSetting.getAndSaveImei();
            new VipStatsThread(imei, "1", orderId).start();
        }
    }

    /**
     * Any pending timer is disposed first, so repeated taps restart the wait instead of stacking
     * pay requests.
     */
    void scheduleAction(int timeoutSec, int sendWay) {
        getLoadingDialog().show();
        if (timeoutDisposable != null) {
            if (!timeoutDisposable.isDisposed())
                timeoutDisposable.dispose();
        }
        // On success the dialog is dismissed and, for sendWay 1, the pay request is sent, fetched
        // first when the stored one can't be used. An error only dismisses the dialog.
        timeoutDisposable = Observable.timer(timeoutSec, TimeUnit.SECONDS).observeOn(Schedulers.io())
                .subscribe((Long seconds) -> {
                    // The timer is observed on the io scheduler, so this callback, including the
                    // network fetch, runs off the main thread.
                    getLoadingDialog().dismiss();
                    if (sendWay == 1) {
                        fetchPayParamIfNeeded();
                        // The stored pay param is read after the fetch: it is the new order when
                        // the fetch succeeded, otherwise the earlier one.
                        PayReq payReq = AppGlobals.instance.setting.getPayParam().getPayReq();
                        sendWechatPay(payReq);
                    }
                }, (Throwable r) -> {
                    getLoadingDialog().dismiss();
                });
    }

    /** Fetches a new WeChat order from the app's server when the stored one can't be used, and stores it. */
    static void fetchPayParamIfNeeded() {
        AppSetting setting = AppGlobals.instance.setting;
        // A stored param that doesn't need a refresh is kept, and nothing is fetched.
        if (!PayParam.needRefreshPayParam(setting.getPayParam())) {
            return;
        }
        // The query carries the device id and channel, each URL-encoded.
        ResponseWxPay resp = UpdateThread.fetch("wxPay?imei=" + Uri.encode(setting.getAndSaveImei())
                + "&channel=" + Uri.encode(AppGlobals.instance.appInfo.channel), ResponseWxPay.class);
        // A null or unsuccessful response leaves the stored pay param unchanged.
        if (resp != null && resp.isSuccess()) {
            PayReq payReq = new PayReq();
            payReq.appId = resp.info.appid;
            payReq.packageValue = resp.info.payPackage;
            payReq.partnerId = resp.info.partnerid;
            payReq.prepayId = resp.info.prepayid;
            payReq.nonceStr = resp.info.noncestr;
            payReq.timeStamp = resp.info.timestamp;
            payReq.sign = resp.info.sign;
            // The response fields are copied one to one into the request, which is then stored in
            // the settings.
            setting.setPayReq(new PayParam(payReq), true);
        }
    }

    private LoadingDialog getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(VipActivity.this, null);
        }
        return loadingDialog;
    }

    void sendWechatPay(PayReq payReq) {
        // Logs the boolean result of sendReq as the text "true" or "false".
        AppUtils.logEvent("wechatCount", "showCount", "" + wxApi.sendReq(payReq));
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and any pending timer disposed before super, so a late tick
        // cannot send a payment after the screen closes.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (timeoutDisposable != null) {
            if (!timeoutDisposable.isDisposed())
                timeoutDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}

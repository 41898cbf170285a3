/*
 * Receives the WeChat pay result. onCreate shows the result layout, creates the IWXAPI and passes
 * the launching intent to handleIntent, which calls back onResp. onNewIntent does the same when
 * the instance is reused. Code 0 marks the user VIP, saves settings, posts VipUpdateEvent and
 * closes. Code -2 shows a cancel message. Any other code drops the cached pay request without
 * saving and shows a failure message. Each of the three branches logs its own analytics event.
 */
package com.zenvarix.ovh.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import common.AppUtils;

import com.prilevan.switcher.App;
import com.zenvarix.ovh.R;
import com.tc.library.AppSetting;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import event.VipUpdateEvent;
import global.AppGlobals;
import base.BaseActivity;
import bus.EventBus;
import util.SettingStore;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	public IWXAPI api;
	public TextView resultView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		resultView = findViewById(R.id.tv_result);
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// Any exception from handleIntent is ignored, so the result layout stays on screen with no
		// result text.
		try{
			api.handleIntent(getIntent(), this);
		} catch (Exception e) {
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest intent for this reused instance.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
		switch (baseResp.errCode) {
			case 0:
				AppSetting setting = AppGlobals.instance.setting;
				setting.setVip(true);
				// setVip changes only memory, so the save is what keeps the VIP flag after a
				// restart.
				SettingStore.save(AppGlobals.instance.context, setting);

				EventBus.getDefault().post(new VipUpdateEvent());
				AppUtils.logEvent("voice_wxpay_success", "successCount", "success");
				finish();
				break;
			case -2:
				resultView.setText("您取消了支付");
				AppUtils.logEvent("voice_wxpay_cancel", "cancelCount", "cancel");
				break;
			default:
				App.instance.getClass();
				// With save false the request is cleared only in memory, so the next
				// needRefreshPayParam check returns true.
				AppGlobals.instance.setting.setPayReq(null, false);
				resultView.setText("支付失败，若您的微信已被扣款，请在首页联系客服");
				AppUtils.logEvent("voice_wxpay_failed", "failedCount", "failed");
				break;
		}
	}

}

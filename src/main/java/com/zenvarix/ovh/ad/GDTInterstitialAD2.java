/*
 * Loads and shows one full-screen interstitial ad through the ad SDK when the app-wide screen
 * switch is on. showAD first discards any earlier ad held in iad, then builds a new one. Its
 * listener shows the ad as soon as it arrives, except for pattern type 2, which is shown only
 * after onVideoCached reports the video is cached. The video option asks for muted auto-play under
 * policy 0, and getVideoPlayPolicy turns that policy into the play policy given to the SDK, based
 * on the current WiFi state, before loadAD starts the request.
 */
package com.zenvarix.ovh.ad;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.util.AdError;
import com.zenvarix.ovh.MyApplication;
import com.zenvarix.ovh.ad.utils.DownloadConfirmHelper;

import java.util.Locale;

public class GDTInterstitialAD2 {

	/**
	 * The single current ad; the listener callbacks read this field rather than a captured local,
	 * so they act on whatever ad it holds when they run.
	 */
	private UnifiedInterstitialAD iad;

	private String logPrefix = "广点通-插屏 ";

	/**
	 * 显示广告。
	 *
	 * @param activity activity
	 */
	public void showAD(Activity activity) {
		// adSwitchInfo.screen gates the whole flow; when it is false no ad object is created or
		// loaded.
		if (!MyApplication.adSwitchInfo.screen) {
			AppLog.i(logPrefix + "开关控制不展示广告");
			return;
		}
		AppLog.i(logPrefix + "流程开始");

		// A repeat call first closes and destroys the previous ad so only one interstitial is
		// alive at a time.
		if (iad != null) {
			iad.close();
			iad.destroy();
			iad = null;
		}
		iad = new UnifiedInterstitialAD(activity, "YOUR_GDT_INTERSTITIAL_POS_ID",
				new UnifiedInterstitialADListener() {
					@Override
					public void onADReceive() {
						// Only type 2 ads receive a media listener, which logs each video
						// lifecycle event and, on error, its code and message.
						if (iad.getAdPatternType() == 2) {
							iad.setMediaListener(new UnifiedInterstitialMediaListener() {
								@Override
								public void onVideoInit() {
									AppLog.i(logPrefix + "onVideoInit");
								}

								@Override
								public void onVideoLoading() {
									AppLog.i(logPrefix + "onVideoLoading");
								}

								@Override
								public void onVideoReady(long duration) {
									AppLog.i(logPrefix + "onVideoReady, duration = " + duration);
								}

								@Override
								public void onVideoStart() {
									AppLog.i(logPrefix + "onVideoStart");
								}

								@Override
								public void onVideoPause() {
									AppLog.i(logPrefix + "onVideoPause");
								}

								@Override
								public void onVideoComplete() {
									AppLog.i(logPrefix + "onVideoComplete");
								}

								@Override
								public void onVideoError(AdError error) {
									AppLog.i(logPrefix + "onVideoError, code = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
								}

								@Override
								public void onVideoPageOpen() {
									AppLog.i(logPrefix + "onVideoPageOpen");
								}

								@Override
								public void onVideoPageClose() {
									AppLog.i(logPrefix + "onVideoPageClose");
								}
							});
						}
						AppLog.i(logPrefix + "onADReceive eCPMLevel = " + iad.getECPMLevel());
						// A type 2 ad is shown from onVideoCached, once its video is cached; the
						// others are shown here.
						if (iad.getAdPatternType() != 2) iad.show();
						//自定义 弹窗开始
						if(DownloadConfirmHelper.USE_CUSTOM_DIALOG){
							iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
						}


					}

					@Override
					public void onVideoCached() {
						AppLog.i(logPrefix + "onVideoCached");
						// Reached for type 2 ads, whose show was skipped in onADReceive; here too
						// the download confirm listener is attached after show, and only when the
						// custom dialog flag is on.
						iad.show();
						//自定义 弹窗开始
						if(DownloadConfirmHelper.USE_CUSTOM_DIALOG){
							iad.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
						}
					}

					@Override
					public void onNoAD(AdError error) {
						String str = String.format(Locale.getDefault(), "onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg());
						AppLog.i(logPrefix + str);
					}

					@Override
					public void onADOpened() {
						AppLog.i(logPrefix + "onADOpened");
					}

					@Override
					public void onADExposure() {
						AppLog.i(logPrefix + "onADExposure");
					}

					@Override
					public void onADClicked() {
						AppLog.i(logPrefix + "onADClicked : " + (iad.getExt() != null ? iad.getExt().get("clickUrl") : ""));
					}

					@Override
					public void onADLeftApplication() {
						AppLog.i(logPrefix + "onADLeftApplication");
					}

					@Override
					public void onADClosed() {
						AppLog.i(logPrefix + "onADClosed");
					}

					@Override
					public void onRenderSuccess() {
						AppLog.i(logPrefix + "onRenderSuccess");
					}

					@Override
					public void onRenderFail() {
						AppLog.i(logPrefix + "onRenderFail");
					}
				});
		// Policy 0 means auto-play only on WiFi, started muted, with sound left on in the detail
		// page.
		VideoOption option = new VideoOption.Builder()
				.setAutoPlayMuted(true)
				.setAutoPlayPolicy(0)
				.setDetailPageMuted(false)
				.build();
		iad.setVideoOption(option);
		// The option's policy is translated, not passed through: with policy 0 the SDK gets 1 on a
		// connected WiFi network and 2 on any other network.
		iad.setVideoPlayPolicy(getVideoPlayPolicy(option.getAutoPlayPolicy(), activity));
		iad.loadAD();
	}

	// 0：仅 WiFi 下自动播放，1：自动播放，2：手动播放
	private int getVideoPlayPolicy(int videoPolicy, Context context) {
		// Maps the option policy to the SDK play policy: 0 becomes 1 or 2 depending on WiFi, 1 and
		// 2 pass through unchanged, and any other value yields 0.
		switch (videoPolicy) {
			case 0: {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				// A missing WiFi NetworkInfo counts as not connected, so the result falls to 2,
				// manual play.
				boolean isWifi = (networkInfo != null && networkInfo.isConnected());
				return isWifi ? 1 : 2;
			}
			case 2: {
				return 2;
			}
			case 1: {
				return 1;
			}
			default: {
				return 0;
			}
		}
	}
}

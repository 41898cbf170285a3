/*
 * Loads one native express ad into a caller-supplied FrameLayout when the app-wide ori switch is
 * on, and removes it again on close. showAD stores the container, requests a single ad and hands
 * results to an anonymous listener. onADLoaded takes the first view and either adds and renders it
 * at once or, for video ads (pattern type 2), preloads the video and leaves insertion to
 * mediaListener.onVideoCached. The flag isPreloadVideo is the state shared between those two
 * callbacks and decides which of them does the insertion. closeAD and onADClosed both empty the
 * container.
 */
package com.zenvarix.ovh.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;
import com.zenvarix.ovh.MyApplication;
import com.zenvarix.ovh.ad.utils.DownloadConfirmHelper;

import java.util.List;

public class GDTNativeAD2 {


	private final String logPrefix = "广点通-原生 ";
	private NativeExpressAD nativeExpressAD;
	private NativeExpressADView nativeExpressADView;
	/**
	 * Held so the callbacks, which run after showAD returns, can add, remove and hide ad views in
	 * it.
	 */
	private ViewGroup nativeContainer;
	/**
	 * Set to true at the start of each showAD; onADLoaded clears it for non-video ads, and
	 * onVideoCached only inserts the view while it stays true.
	 */
	private boolean isPreloadVideo;


	private FrameLayout.LayoutParams fl;

	/**
	 * 显示广告。
	 *
	 * @param activity
	 */
	public void showAD(Activity activity, FrameLayout nativeContainer) {
		if (!MyApplication.adSwitchInfo.ori) {
			AppLog.d(logPrefix + "开关控制不显示");
			return;
		}
		isPreloadVideo = true;
		this.nativeContainer = nativeContainer;

		try {//-1代表铺满宽度，-2代表自适应高度
			nativeExpressAD = new NativeExpressAD(activity, new ADSize(-1, -2), "YOUR_GDT_NATIVE_POS_ID", new NativeExpressAD.NativeExpressADListener() {
				@Override
				public void onNoAD(AdError adError) {
					String str = String.format(logPrefix + "onNoAD, error code: %d, error msg: %s",
							adError.getErrorCode(), adError.getErrorMsg());
					AppLog.i(str);
				}

				@Override
				public void onADLoaded(List<NativeExpressADView> list) {

					AppLog.i(logPrefix + "onADLoaded: " + list.size());

					// A previous view is destroyed before the new one replaces it, so only one
					// loaded view is kept.
					if (nativeExpressADView != null) {
						nativeExpressADView.destroy();
					}

					try {
						// Only index 0 is read; on an empty list get(0) throws and the catch below
						// only prints the trace.
						nativeExpressADView = list.get(0);
						AppLog.i(logPrefix + "onADLoaded, video info: " + getAdInfo(nativeExpressADView));
						// Video ads take the preload path: the media listener is attached and
						// preloadVideo starts caching, so the view is not added here.
						if (nativeExpressADView.getBoundData().getAdPatternType() == 2) { /** 广告可能是视频或者图文 */
							nativeExpressADView.setMediaListener(mediaListener); /** 设置媒体相关回调 */
							if (isPreloadVideo) {
								nativeExpressADView.preloadVideo();
								isPreloadVideo = true;
							}
						} else {
							// For non-video ads the flag is cleared, which selects the immediate
							// insertion below and stops onVideoCached from inserting.
							isPreloadVideo = false;
						}

						//如果isPreloadVideo为true，则插入容器的工作在NativeExpressMediaListener的onVideoCached回调方法中处理
						if (!isPreloadVideo) {
							GDTNativeAD2.this.nativeContainer.addView(nativeExpressADView);
							nativeExpressADView.render();   //调用render方法后sdk才会开始展示广告

						}
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The container is made visible on every load callback, even while a video ad
					// is still waiting for its cache.
					GDTNativeAD2.this.nativeContainer.setVisibility(View.VISIBLE);
					//自定义 弹窗开始
					if(DownloadConfirmHelper.USE_CUSTOM_DIALOG){
						nativeExpressADView.setDownloadConfirmListener(DownloadConfirmHelper.DOWNLOAD_CONFIRM_LISTENER);
					}

				}

				@Override
				public void onRenderFail(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onRenderFail");
				}

				@Override
				public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onRenderSuccess");

				}

				@Override
				public void onADExposure(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onADExposure");
				}

				@Override
				public void onADClicked(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onADClicked " + nativeExpressADView.ext.get("clickUrl"));
				}

				@Override
				public void onADClosed(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onADClosed");
					// Checking the child count means the container is hidden only if an ad view
					// was actually inserted.
					if (GDTNativeAD2.this.nativeContainer != null && GDTNativeAD2.this.nativeContainer.getChildCount() > 0) {
						GDTNativeAD2.this.nativeContainer.removeAllViews();
						GDTNativeAD2.this.nativeContainer.setVisibility(View.GONE);
					}
				}

				@Override
				public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onADLeftApplication");
				}

				@Override
				public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onADOpenOverlay");
				}

				@Override
				public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
					AppLog.i(logPrefix + "onADCloseOverlay");
				}

			});

			// Options come from the launching activity's intent extras; a null result leaves the
			// SDK's own video defaults in place.
			VideoOption adVideoOption = getVideoOption(activity.getIntent());
			if (adVideoOption != null) {
				nativeExpressAD.setVideoOption(adVideoOption);
			}

			// The constant 1 means auto-play always, so getVideoPlayPolicy returns 1 without
			// checking the network.
			nativeExpressAD.setVideoPlayPolicy(getVideoPlayPolicy(1, activity));
			// Requests exactly one ad, which is why onADLoaded only reads the first view.
			nativeExpressAD.loadAD(1);
		} catch (NumberFormatException e) {
			// Only a NumberFormatException is caught here; it is logged as an invalid ad size.
			AppLog.i(logPrefix + "ad size invalid.");
		}

	}
	/**
	 * Removes every view from the stored container and destroys the current ad view; each step is
	 * skipped when its field is null.
	 */
	public void closeAD() {
		AppLog.i(logPrefix + "closeAD");
		if (nativeContainer != null) {
			nativeContainer.removeAllViews();
		}
		if (nativeExpressADView != null) {
			nativeExpressADView.destroy();
		}
	}


	/**
	 * Attached only to video ads; every callback logs, and onVideoCached also performs the
	 * deferred insertion.
	 */
	private NativeExpressMediaListener mediaListener = new NativeExpressMediaListener() {
		@Override
		public void onVideoInit(NativeExpressADView view) {
			AdData.VideoPlayer player = view.getBoundData().getProperty(AdData.VideoPlayer.class);
			AppLog.i(logPrefix + "onVideoInit: " + getVideoInfo(player));
		}

		@Override
		public void onVideoLoading(NativeExpressADView nativeExpressADView) {
			AppLog.i(logPrefix + "onVideoLoading");
		}

		@Override
		public void onVideoCached(NativeExpressADView view) {
			AppLog.i(logPrefix + "onVideoCached");
			// Insertion happens only on the preload path, and the view inserted is the field, not
			// the callback's view argument.
			if (isPreloadVideo) {
				if (nativeExpressADView != null && nativeContainer != null) {
					// Any earlier child is removed first so the container holds just the ad being
					// rendered.
					if (nativeContainer.getChildCount() > 0) {
						nativeContainer.removeAllViews();
					}

					nativeContainer.addView(nativeExpressADView);
					// render follows addView, as in onADLoaded, since the SDK starts showing the
					// ad only after render.
					nativeExpressADView.render();
				}
			}
		}

		@Override
		public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
			AppLog.i(logPrefix + "nVideoReady");
		}

		@Override
		public void onVideoStart(NativeExpressADView view) {
			AppLog.i(logPrefix + "onVideoStart: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
		}

		@Override
		public void onVideoPause(NativeExpressADView view) {
			AppLog.i(logPrefix + "onVideoPause: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
		}

		@Override
		public void onVideoComplete(NativeExpressADView view) {
			AppLog.i(logPrefix + "onVideoComplete: " + getVideoInfo(view.getBoundData().getProperty(AdData.VideoPlayer.class)));
		}

		@Override
		public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
			AppLog.i(logPrefix + "onVideoError");
		}

		@Override
		public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
			AppLog.i(logPrefix + "onVideoPageOpen");
		}

		@Override
		public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
			AppLog.i(logPrefix + "onVideoPageClose");
		}
	};

	/**
	 * Returns null for a null intent or when none_option is true; otherwise network defaults to 1,
	 * mute to true and detail_page_muted to false, so an intent with no extras gives always-on,
	 * muted auto-play with an unmuted detail page.
	 */
	private VideoOption getVideoOption(Intent intent) {
		if (intent == null) {
			return null;
		}
		boolean none_option = intent.getBooleanExtra(NONE_OPTION, false);
		if (none_option) {
			return null;
		}

		VideoOption.Builder builder = new VideoOption.Builder();
		builder.setAutoPlayPolicy(intent.getIntExtra(PLAY_NETWORK, 1));
		builder.setAutoPlayMuted(intent.getBooleanExtra(PLAY_MUTE, true));
		builder.setDetailPageMuted(intent.getBooleanExtra(DETAIL_PAGE_MUTED, false));
		return builder.build();
	}


	/**
	 * Formats title, description and pattern type, adding player state for type 2; it also logs
	 * eCPM level and video duration, and returns null when the view has no bound data.
	 */
	private String getAdInfo(NativeExpressADView nas) {
		AdData adData = nas.getBoundData();
		if (adData != null) {
			StringBuilder infoBuilder = new StringBuilder();
			infoBuilder.append("title:").append(adData.getTitle()).append(",");
			infoBuilder.append("desc:").append(adData.getDesc()).append(",");
			infoBuilder.append("patternType:").append(adData.getAdPatternType());
			if (adData.getAdPatternType() == 2) {
				infoBuilder.append(", video info: ").append(getVideoInfo(adData.getProperty(AdData.VideoPlayer.class)));
			}
			AppLog.d("eCPMLevel = " + adData.getECPMLevel() + " , videoDuration = " + adData.getVideoDuration());
			return infoBuilder.toString();
		}
		return null;
	}

	/**
	 * Builds {state:…,duration:…,position:…} from the player, or returns null when the ad carries
	 * no player property.
	 */
	private String getVideoInfo(AdData.VideoPlayer videoPlayer) {
		if (videoPlayer != null) {
			StringBuilder builder = new StringBuilder();
			builder.append("{state:").append(videoPlayer.getVideoState()).append(",");
			builder.append("duration:").append(videoPlayer.getDuration()).append(",");
			builder.append("position:").append(videoPlayer.getCurrentPosition()).append("}");
			return builder.toString();
		}
		return null;
	}

	// 0：仅 WiFi 下自动播放，1：自动播放，2：手动播放
	private int getVideoPlayPolicy(int videoPolicy, Context context) {
		switch (videoPolicy) {
			case 0: {
				ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				boolean isWifi = (networkInfo == null || !networkInfo.isConnected()) ? false : true;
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

	/**
	 * Intent extra keys read by getVideoOption.
	 */
	private static final String NONE_OPTION = "none_option";
	private static final String PLAY_NETWORK = "network";
	private static final String PLAY_MUTE = "mute";
	private static final String DETAIL_PAGE_MUTED = "detail_page_muted";
}

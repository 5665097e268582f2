package com.opos.mobad.api.ad;

import android.app.Activity;

import com.opos.mobad.api.listener.IInterstitialVideoAdListener;

/** Stand-in for the ad SDK's video interstitial: a plain dialog whose video plays through at once. */
public class InterstitialVideoAd extends StubAd {

	private final IInterstitialVideoAdListener listener;

	public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
		super(activity, posId);
		this.listener = listener;
	}

	public void loadAd() {
		load();
	}

	public void showAd() {
		show();
	}

	@Override
	void onLoaded() {
		listener.onAdReady();
	}

	@Override
	void onFailed(String reason) {
		listener.onAdFailed(reason);
	}

	@Override
	void onShown() {
		listener.onAdShow();
		listener.onVideoPlayComplete();
	}

	@Override
	void onClicked(long duration) {
		listener.onAdClick();
	}

	@Override
	void onClosed(long duration) {
		listener.onAdClose();
	}
}

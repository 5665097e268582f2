package com.opos.mobad.api.listener;

/** Stand-in for the ad SDK's video interstitial events. */
public interface IInterstitialVideoAdListener {

	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();

	void onVideoPlayComplete();

	void onAdFailed(String reason);

	void onAdFailed(int code, String msg);
}

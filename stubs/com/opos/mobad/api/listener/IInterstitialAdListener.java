package com.opos.mobad.api.listener;

/** Stand-in for the ad SDK's interstitial events. */
public interface IInterstitialAdListener {

	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();

	void onAdFailed(String reason);

	void onAdFailed(int code, String msg);
}

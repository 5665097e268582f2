package com.opos.mobad.api.listener;

/** Stand-in for the ad SDK's banner events. */
public interface IBannerAdListener {

	void onAdReady();

	void onAdShow();

	void onAdClick();

	void onAdClose();

	void onAdFailed(String reason);

	void onAdFailed(int code, String msg);
}

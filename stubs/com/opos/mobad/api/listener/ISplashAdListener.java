package com.opos.mobad.api.listener;

/** Stand-in for the ad SDK's splash ad events. */
public interface ISplashAdListener {

	void onAdShow();

	void onAdClick();

	void onAdDismissed();

	void onAdFailed(String reason);

	void onAdFailed(int code, String msg);
}

package com.opos.mobad.api.listener;

/** Stand-in for the ad SDK's video interstitial events: those of an interstitial and its video's end. */
public interface IInterstitialVideoAdListener extends IInterstitialAdListener {

	void onVideoPlayComplete();
}

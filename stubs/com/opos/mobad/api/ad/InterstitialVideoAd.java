package com.opos.mobad.api.ad;

import android.app.Activity;

import com.opos.mobad.api.listener.IInterstitialVideoAdListener;

/** Stand-in for the ad SDK's video interstitial: a plain dialog whose video plays through at once. */
public class InterstitialVideoAd extends InterstitialAd {

	public InterstitialVideoAd(Activity activity, String posId, IInterstitialVideoAdListener listener) {
		super(activity, posId);
		setAdListener(listener);
	}

	@Override
	void onShown() {
		super.onShown();
		((IInterstitialVideoAdListener) listener).onVideoPlayComplete();
	}
}

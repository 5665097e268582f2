/*
 * Unlike the SDK's interstitial, nothing is fetched from an ad network; each hook just forwards to
 * the listener.
 */
package com.opos.mobad.api.ad;

import android.app.Activity;

import com.opos.mobad.api.listener.IInterstitialAdListener;

/** Stand-in for the ad SDK's interstitial: it shows as a plain dialog. */
public class InterstitialAd extends StubAd {

	IInterstitialAdListener listener;

	public InterstitialAd(Activity activity, String posId) {
		super(activity, posId);
	}

	public void setAdListener(IInterstitialAdListener listener) {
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

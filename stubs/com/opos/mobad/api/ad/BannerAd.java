/*
 * Unlike the ad SDK's banner, nothing is fetched from an ad network; the view is a local
 * placeholder plus a Close button that detaches it.
 */
package com.opos.mobad.api.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.opos.mobad.api.listener.IBannerAdListener;

/**
 * Stand-in for the ad SDK's banner: its view is a placeholder with a close control; it shows once
 * loaded.
 */
public class BannerAd extends StubAd {

	private IBannerAdListener listener;
	private final LinearLayout adView;

	public BannerAd(Activity activity, String posId) {
		super(activity, posId);
		adView = new LinearLayout(activity);
		View ad = placeholder(activity);
		ad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onAdClick();
			}
		});
		Button close = new Button(activity);
		close.setText("Close");
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				detach();
				listener.onAdClose();
			}
		});
		adView.addView(ad);
		adView.addView(close);
	}

	public void setAdListener(IBannerAdListener listener) {
		this.listener = listener;
	}

	public View getAdView() {
		return adView;
	}

	public void loadAd() {
		load();
	}

	public void destroyAd() {
		destroy();
		detach();
	}

	private void detach() {
		if (adView.getParent() != null)
			((ViewGroup) adView.getParent()).removeView(adView);
	}

	@Override
	void onLoaded() {
		listener.onAdReady();
		listener.onAdShow();
	}

	@Override
	void onFailed(String reason) {
		listener.onAdFailed(reason);
	}
}

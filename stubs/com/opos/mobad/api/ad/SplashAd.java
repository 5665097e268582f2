package com.opos.mobad.api.ad;

import android.app.Activity;
import android.util.Log;

import com.opos.mobad.api.listener.ISplashAdListener;
import com.opos.mobad.api.params.SplashAdParams;

/**
 * Stand-in for the ad SDK's portrait splash ad: fetched on creation, it fills the activity with a
 * placeholder and is dismissed after a short display.
 */
public class SplashAd extends StubAd {

	private static final long DISPLAY_MILLIS = 3000;
	private final ISplashAdListener listener;

	public SplashAd(Activity activity, String posId, ISplashAdListener listener, SplashAdParams params) {
		super(activity, posId);
		this.listener = listener;
		Log.i("MobAd", getClass().getSimpleName() + "|" + params);
		load();
	}

	@Override
	void onLoaded() {
		((Activity) context).setContentView(placeholder(context));
		listener.onAdShow();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onAdDismissed();
			}
		}, DISPLAY_MILLIS);
	}

	@Override
	void onFailed(String reason) {
		listener.onAdFailed(reason);
	}

	public void destroyAd() {
		destroy();
	}
}

package com.opos.mobad.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ad SDK's entry point: no ad network is reached. Init and exit are logged under
 * the tag "MobAd".
 */
public class MobAdManager {

	private static final MobAdManager instance = new MobAdManager();

	public static MobAdManager getInstance() {
		return instance;
	}

	public void init(Context context, String appId, InitParams initParams) {
		Log.i("MobAd", "init|" + context.getPackageName() + "|appId=" + appId + "|debug=" + initParams.debug);
	}

	public void exit(Activity activity) {
		Log.i("MobAd", "exit|" + activity.getClass().getName());
	}
}

package com.opos.mobad.api.listener;

/** Stand-in for the ad SDK's rewarded video events. */
public interface IRewardVideoAdListener {

	void onAdSuccess();

	void onAdFailed(String reason);

	void onAdFailed(int code, String msg);

	void onAdClick(long duration);

	void onVideoPlayStart();

	void onVideoPlayComplete();

	void onVideoPlayError(String err);

	void onVideoPlayClose(long duration);

	void onReward(Object... objects);

	void onLandingPageOpen();

	void onLandingPageClose();
}

package com.opos.mobad.api.ad;

import android.content.Context;

import com.opos.mobad.api.listener.IRewardVideoAdListener;

/**
 * Stand-in for the ad SDK's rewarded video: a plain dialog whose video plays through at once and
 * earns the reward.
 */
public class RewardVideoAd extends StubAd {

	private final IRewardVideoAdListener listener;

	public RewardVideoAd(Context context, String posId, IRewardVideoAdListener listener) {
		super(context, posId);
		this.listener = listener;
	}

	public void loadAd() {
		load();
	}

	public boolean isReady() {
		return ready;
	}

	public void showAd() {
		show();
	}

	@Override
	void onLoaded() {
		listener.onAdSuccess();
	}

	@Override
	void onFailed(String reason) {
		listener.onAdFailed(reason);
	}

	@Override
	void onShown() {
		listener.onVideoPlayStart();
		listener.onVideoPlayComplete();
		listener.onReward(posId);
	}

	@Override
	void onClicked(long duration) {
		listener.onAdClick(duration);
	}

	@Override
	void onClosed(long duration) {
		listener.onVideoPlayClose(duration);
	}
}

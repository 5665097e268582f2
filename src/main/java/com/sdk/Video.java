/*
 * Wraps a rewarded video ad. Init builds it for a position id and starts a load loop that keeps
 * rescheduling itself. Ad events go to Manager.Callback as AdType.video with a matching AdState.
 * Show plays the ad when the object exists, and IsEnable reports whether it is ready.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import com.opos.mobad.api.ad.RewardVideoAd;
import com.opos.mobad.api.listener.IRewardVideoAdListener;
import com.util.AdState;
import com.util.AdType;
import com.util.Log;

public class Video
{
	final String TAG = "Video";
	Activity activity;
	RewardVideoAd rewardVideoAd;
	/**
	 * Bound to the Looper of the thread that constructs Video; Manager builds Video inside a UI
	 * runnable, so loads run on the UI thread.
	 */
	Handler loadHandler = new Handler();
	String posId;

	public void Init(Context context, String posId)
	{
		Log.i(TAG + "|Init" + posId);
		// context must be an Activity, or this cast throws ClassCastException.
		activity = (Activity) context;
		this.posId = posId;

		IRewardVideoAdListener listener = new IRewardVideoAdListener()
		{
			public void onReward(final Object... objects)
			{
				Log.i(TAG + "|onReward = " + objects);
				Manager.Instance().Callback(AdType.video, AdState.complete);
			}

			public void onAdClick(final long duration)
			{
				Log.i(TAG + "|onAdClick = " + duration);
				Manager.Instance().Callback(AdType.video, AdState.click);
			}

			public void onVideoPlayStart()
			{
				Log.i(TAG + "|onVideoPlayStart");
			}

			public void onVideoPlayError(final String err)
			{
				Log.i(TAG + "|onVideoPlayError = " + err);
				Manager.Instance().Callback(AdType.video, AdState.error);
			}

			public void onVideoPlayComplete()
			{
				Log.i(TAG + "|onVideoPlayComplete");
				// After a full play, only landscape reloads here. A later close in either
				// orientation also calls Load, which replaces this one.
				if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
					Load(1000);
				}
			}

			public void onVideoPlayClose(final long duration)
			{
				Log.i(TAG + "|onVideoPlayClose = " + duration);
				Load(1000);
				Manager.Instance().Callback(AdType.video, AdState.close);
			}

			public void onLandingPageClose()
			{
				Log.i(TAG + "|onLandingPageClose");
				Load(1000);
			}

			public void onLandingPageOpen()
			{
				Log.i(TAG + "|onLandingPageOpen");
			}

			public void onAdSuccess()
			{
				Log.i(TAG + "|onAdSuccess");
				Manager.Instance().Callback(AdType.video, AdState.show);
			}

			public void onAdFailed(final String err)
			{
				Log.i(TAG + "|onAdFailed = " + err);
				// A failed load, reported in either form, retries after 5 seconds.
				Load(5000);
				Manager.Instance().Callback(AdType.video, AdState.error);
			}

			public void onAdFailed(int errCode, String errMsg) {
				Log.i(TAG + "|onAdFailed = " + errCode + " - " + errMsg);
				Load(5000);
				Manager.Instance().Callback(AdType.video, AdState.error);
			}
		};
		rewardVideoAd = new RewardVideoAd(activity, this.posId, listener);
		// The first load starts 10 ms after Init.
		Load(10);
	}

	void Load(long delay)
	{
		// Dropping every pending runnable keeps at most one load scheduled. Each call restarts the
		// chain, e.g. Load(1000) after a close cancels a load that was due in 10 minutes.
		loadHandler.removeCallbacksAndMessages(null);
		loadHandler.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				if (rewardVideoAd != null)
				{
					rewardVideoAd.loadAd();
				}
				// After each attempt the next load is due in 600000 ms, which is 10 minutes,
				// unless another Load call replaces it first.
				Load(600000);
			}
		}, delay);
	}

	public boolean IsEnable()
	{
		Log.i(TAG + "|IsEnable|" + rewardVideoAd.isReady());
		return rewardVideoAd.isReady();
	}

	public void Show()
	{
		Log.i(TAG + "|Show");
		if (rewardVideoAd != null)
		{
			rewardVideoAd.showAd();
		}
		else
		{
			Log.i(TAG + "|NoAd Reload");
			// With no ad object, the runnable skips loadAd, so this only restarts the timer chain.
			Load(0);
			Log.i(TAG + "|请先加载广告");
		}
	}

}

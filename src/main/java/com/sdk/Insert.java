/*
 * Keeps one interstitial ad preloaded and reports its events to the Manager singleton. Init builds
 * the ad and its listener and schedules a first load after 10 ms. A ready event sets loaded, which
 * IsEnable returns; a close clears it and reloads after one second, and a failure reloads after
 * five seconds. All loads go through one Handler, so only the most recently scheduled load stays
 * pending.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.opos.mobad.api.ad.InterstitialAd;
import com.opos.mobad.api.listener.IInterstitialAdListener;
import com.util.AdState;
import com.util.AdType;
import com.util.Log;

public class Insert {

    final String TAG="Insert";
    Activity activity;

    InterstitialAd interstitialAd;
    /**
     * True only between onAdReady and the next onAdClose; failures do not change it.
     */
    boolean loaded;

    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;

	String posId;

    /**
     * The context must be an Activity; Load is called at the end, so the ad and listener exist
     * before any load runs.
     */
    public void Init(Context context,String _posId)
    {
        Log.i(TAG+"|Init"+_posId);
        activity=(Activity) context;
        posId = _posId;

        interstitialAd = new InterstitialAd(activity, posId);
        interstitialAd.setAdListener(new IInterstitialAdListener() {
            @Override
            public void onAdReady() {
                 Log.i(TAG+"|onAdReady");
                 loaded=true;
            }

            @Override
            public void onAdShow() {
                 Log.i(TAG+"|onAdShow");
                 Manager.Instance().Callback(AdType.insert, AdState.show);
            }

            @Override
            public void onAdClose() {
                Log.i(TAG+"|onAdClose");
                Manager.Instance().Callback(AdType.insert, AdState.close);
				// Cleared before the reload so IsEnable reports false until the next onAdReady
				// arrives.
				loaded=false;
				Load(1000);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG+"|onAdClick");
                Manager.Instance().Callback(AdType.insert, AdState.click);
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG+"|onAdFailed = " + msg);
                // The message-only failure reports the fail state, while the code-and-message
                // variant below reports error.
                Manager.Instance().Callback(AdType.insert, AdState.fail);
                // Either failure variant retries after five seconds.
                Load(5000);
            }
            @Override
            public void onAdFailed(int code, String msg) {
                Log.i(TAG+"|onAdFailed = " + code+" - "+msg);
                Manager.Instance().Callback(AdType.insert, AdState.error);
                Load(5000);
            }
        });

        Load(10);
    }
    
    /**
     * Created with no Looper argument, so it binds to the thread that constructs Insert, and that
     * thread must have a Looper.
     */
    Handler loadHandler=new Handler();
    public void Load(long time)
    {
        // Drops any pending load, so if a close schedules 1000 ms and a failure then schedules
        // 5000 ms, only the 5000 ms load runs.
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd();
            }
            }, time);
    }
    
    public boolean IsEnable()
    {
        Log.i(TAG+"|IsEnable|"+loaded);
        return loaded;
    }

    /**
     * Does not check loaded; callers are expected to check IsEnable first.
     */
    public void Show()
    {
        Log.i(TAG+"|Show");
        if(interstitialAd!=null)
        	interstitialAd.showAd();
    }
}

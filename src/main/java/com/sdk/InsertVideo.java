/*
 * Keeps an interstitial video ad loaded and reports its events to the Manager singleton under the
 * insert ad type, the same type Insert uses. Init builds the ad with its listener and schedules a
 * load after 10 ms. Each scheduled run then posts another load ten minutes later, and every new
 * Load call replaces whatever is pending. A ready event sets loaded for IsEnable; a close clears
 * it and reloads after one second, and failures reload after five seconds.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;

import com.opos.mobad.api.ad.InterstitialVideoAd;
import com.opos.mobad.api.listener.IInterstitialVideoAdListener;
import com.util.AdState;
import com.util.AdType;
import com.util.Log;

public class InsertVideo {

    final String TAG="InsertVideo";
    Activity activity;

    InterstitialVideoAd insertVideoAd;
    /**
     * Set by onAdReady and cleared by onAdClose; failures and playback completion leave it
     * unchanged.
     */
    boolean loaded;

	String posId;

    public void Init(Context context,String _posId)
    {
        Log.i(TAG+"|Init"+_posId);
        activity=(Activity) context;
        posId = _posId;

        insertVideoAd = new InterstitialVideoAd(activity, posId, new IInterstitialVideoAdListener() {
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
            public void onAdClick() {
                Log.i(TAG+"|onAdClick");
                Manager.Instance().Callback(AdType.insert, AdState.click);
            }
            
            @Override
            public void onAdClose() {
                Log.i(TAG+"|onAdClose");
                Manager.Instance().Callback(AdType.insert, AdState.close);
				loaded=false;
				Load(1000);
            }
            
            @Override
            public void onVideoPlayComplete() {
                Log.i(TAG+"|onVideoPlayComplete");
                // Only in landscape does completion schedule its own reload; close still schedules
                // one in either orientation, and the later call replaces the earlier pending one.
                if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                {
                    Load(1000);
                }
                Manager.Instance().Callback(AdType.insert, AdState.complete);
            }

            @Override
            public void onAdFailed(String msg) {
                Log.i(TAG+"|onAdFailed = " + msg);
                Load(5000);
                Manager.Instance().Callback(AdType.insert, AdState.error);
                
            }
            
            @Override
            public void onAdFailed(int code, String msg)
            {
                Log.i(TAG+"|onAdFailed = " + code+" - "+msg);
                Load(5000);
                Manager.Instance().Callback(AdType.insert, AdState.error);
            }
        });

        Load(10);
    }

    /**
     * Bound to the constructing thread's Looper because no Looper is passed.
     */
    Handler loadHandler=new Handler();

    public void Load(long delay)
    {
        // Removing pending work first keeps a single timer chain: Load(1000) at time t loads at
        // t+1 s and then posts the next load for ten minutes after that.
        loadHandler.removeCallbacksAndMessages(null);
        loadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(insertVideoAd!=null)
                    insertVideoAd.loadAd();
                // Re-arms the ten-minute load from inside the run, so the chain keeps going until
                // a newer Load call replaces it.
                Load(10*60*1000);
            }
            }, delay);
    }
    
    public boolean IsEnable()
    {
        Log.i(TAG+"|IsEnable|"+loaded);
        return loaded;
    }
    
    public void Show()
    {
    	Log.i(TAG+"|Show");
    	if(insertVideoAd!=null)
    		insertVideoAd.showAd();
    	else {
    	    Log.i(TAG+"|NoAd Reload");
    	    // Before Init there is no ad to load, so the posted run only keeps the timer going.
    	    Load(0);
    	    Log.i(TAG+"|请先加载广告");
        }
    }
}

/*
 * Shows a banner ad in a frame pinned to the bottom centre of the activity's content, and builds a
 * new ad object on each Show. Init must run first: it stores the activity and ad position id and
 * creates the container that Show and Close both use. Listener events go to the Manager singleton
 * as banner show, click and error states. User closes are counted, and once there are five, Show
 * does nothing.
 */
package com.sdk;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.opos.mobad.api.ad.BannerAd;
import com.opos.mobad.api.listener.IBannerAdListener;
import com.util.AdState;
import com.util.AdType;
import com.util.Log;

public class Banner {
    final String TAG="SDKBanner";

    Activity activity;
    private Context mContext;
    private FrameLayout mExpressContainer;

	private BannerAd bannerAd;

    private long startTime = 0;
    private boolean mHasShowDownloadActive = false;
    /**
     * Counts user closes reported by the ad listener; only onAdClose raises it and nothing here
     * lowers it, so the fifth close turns every later Show into a log line.
     */
    int closeCount = 0;

    String posId;

    /**
     * The context must be an Activity, because it is cast directly and later used to add the
     * container view.
     */
    public void Init(Context context,String _posId)
    {
        Log.i(TAG+"|Init|"+_posId);

        activity=(Activity) context;
        posId = _posId;

        initView();
    }

    /**
     * Adds a wrap-content FrameLayout over the activity's existing content, so the banner floats
     * at the bottom centre without changing the layout beneath it.
     */
    private void initView() {
        Log.i(TAG+"|initView");
        mExpressContainer = new FrameLayout(this.activity);
        FrameLayout.LayoutParams params=new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity=Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        this.activity.addContentView(mExpressContainer,params);
    }

    void Show() {
    	Log.i(TAG+"|Show");
    	// With closeCount 4 a Show still loads; after the fifth user close the count is 5 and the
    	// else branch only logs.
    	if(closeCount<5) {
			// A new ad object is built on every Show; the previous one is taken down first, as in
			// Close.
			if(bannerAd!=null)
			{
				mExpressContainer.removeAllViews();
				bannerAd.destroyAd();
			}
			bannerAd = new BannerAd(this.activity, posId);
            
            bannerAd.setAdListener(new IBannerAdListener() {
                @Override
                public void onAdShow() {
                    Log.i(TAG+"|onAdShow");
                    Manager.Instance().Callback(AdType.banner, AdState.show);
                }

                @Override
                public void onAdClose() {
                    Log.i(TAG+"|onAdClose");
                    // Only a user close counts here; the Close method below does not increment
                    // this counter.
                    closeCount++;
                }
                @Override
                public void onAdClick() {
                    Log.i(TAG+"|onAdClick");
                    Manager.Instance().Callback(AdType.banner, AdState.click);
                }

                @Override
                public void onAdReady() {
                    Log.i(TAG+"|onAdReady");
                    // A view that was not yet available at Show is attached once the ad is ready.
                    View adView = bannerAd.getAdView();
                    if (adView != null && adView.getParent() == null) {
                        mExpressContainer.addView(adView);
                    }
                }                  

                @Override
                public void onAdFailed(int code, String msg) {
                    Log.i(TAG+"|onAdFailed = " + code+" - "+msg);
                    Manager.Instance().Callback(AdType.banner, AdState.error);
                }

                @Override
                public void onAdFailed(String msg)
                {
                    Log.i(TAG+"|onAdFailed = "+msg);
                    Manager.Instance().Callback(AdType.banner, AdState.error);
                }
            });

            // Attaches the view now if the ad already has one; onAdReady covers the later case,
            // and its parent check stops the same view from being added twice.
            View adView = bannerAd.getAdView();
            if (adView != null) {
                mExpressContainer.addView(adView);
            }
            bannerAd.loadAd();
        }else{
            Log.i(TAG+"|Over Times");
        }
    }
    
    /**
     * Clears the container and destroys the current ad; the close state is reported only if Show
     * has created an ad at least once.
     */
    public void Close()
    {
    	Log.i(TAG+"|Close");
        mExpressContainer.removeAllViews();
        if(bannerAd!=null)
        {
        	bannerAd.destroyAd();
        	Manager.Instance().Callback(AdType.banner, AdState.close);
        }
    }

}

/*
 * Launch screen that checks runtime permissions, shows a splash ad, then hands over to
 * MainActivity. Above API 22, missing permissions are requested first, and the ad is fetched once
 * READ_PHONE_STATE is granted. Older versions fetch at once. Every ad failure or dismissal, and
 * any setup exception, leads to goToMainActivity. That method finishes this activity, and unless
 * the intent carried Type "AwakeAd", it starts MainActivity first.
 */
package com.sdk;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.widget.Toast;

import com.opos.mobad.api.ad.LandSplashAd;
import com.opos.mobad.api.ad.SplashAd;
import com.opos.mobad.api.listener.ISplashAdListener;
import com.opos.mobad.api.params.SplashAdParams;
import com.util.Log;
import com.util.Tool;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity 
{
	private final String TAG = "Splash";
	/**
	 * Only one of splashAd and landSplashAd is set, chosen by orientation; onDestroy releases
	 * whichever exists.
	 */
	private SplashAd splashAd;
	private LandSplashAd landSplashAd;
	private static final int REQUEST_PERMISSIONS_CODE = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		if (null != bundle) {
			String type = bundle.getString("Type");
			if ("AwakeAd".equals(type)) {
				isAwakeAd = true;
			}
		}
		// LOLLIPOP_MR1 is API 22, so the runtime permission check runs from API 23 up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			checkAndRequestPermissions();
		} else {
			fetchSplashAd();
		}
	}

	void fetchSplashAd() {
		try {
			String posId = Tool.getMetaString(MApplication.Instance(),"oppo_splash_key");
			// Fetch timeout in milliseconds, passed to the ad params.
			long fetchTimeout = 5000;
			String title = Tool.getAppName(this);
			String desc = "";
			SplashAdParams splashAdParams = new SplashAdParams.Builder()
					.setFetchTimeout(fetchTimeout).setTitle(title)
					.setDesc(desc).build();
			// Both onAdFailed forms and onAdDismissed leave the splash; onAdShow and onAdClick
			// only log.
			ISplashAdListener adListener = new ISplashAdListener() {
				@Override
				public void onAdShow() {
					Log.i(TAG + "|onAdShow");
				}

				@Override
				public void onAdFailed(int errCode, String errMsg) {
					Log.i(TAG + "|onAdFailed = " + errCode + " - " + errMsg);
					goToMainActivity();
				}

				@Override
				public void onAdDismissed() {
					Log.i(TAG + "|onAdDismissed");
					goToMainActivity();
				}

				@Override
				public void onAdFailed(String reason) {
					Log.i(TAG + "|onAdFailed = " + reason);
					goToMainActivity();
				}

				@Override
				public void onAdClick() {
					Log.i(TAG + "|onAdClick");
				}
			};
			// Landscape uses LandSplashAd, while portrait and any other orientation use SplashAd,
			// with the same position id, listener and params.
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				landSplashAd = new LandSplashAd(this, posId, adListener, splashAdParams);
			} else {
				splashAd = new SplashAd(this, posId, adListener, splashAdParams);
			}

		} catch (Exception e) {
			// Any exception while building the ad skips the splash, and the app still moves on
			// through goToMainActivity.
			e.printStackTrace();
			Log.i(TAG + "|Exception");
			goToMainActivity();
		}
	}

	/**
	 * Set from the launch intent in onCreate. When true, leaving the splash only finishes this
	 * activity and does not start MainActivity.
	 */
	private boolean isAwakeAd = false;

	private void goToMainActivity() {
		Log.i("goToMainActivity" + isAwakeAd);
		if (!isAwakeAd) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home key events are consumed here and never reach the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (null != splashAd) {
			splashAd.destroyAd();
		}
		if (null != landSplashAd) {
			landSplashAd.destroyAd();
		}
	}

	/**
	 * Holds the permissions found missing; checkAndRequestPermissions fills it and then requests
	 * them in one call.
	 */
	private List<String> mNeedRequestPMSList = new ArrayList<>();

	private void checkAndRequestPermissions() {
		if (ActivityCompat.checkSelfPermission(this, READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(READ_PHONE_STATE);
		}
		if (ActivityCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(WRITE_EXTERNAL_STORAGE);
		}
		if (ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			mNeedRequestPMSList.add(ACCESS_FINE_LOCATION);
		}
		// An empty list means all three permissions are already granted, so the ad is fetched with
		// no prompt.
		if (mNeedRequestPMSList.size() == 0) {
			fetchSplashAd();
		} else {
			ActivityCompat.requestPermissions(this, mNeedRequestPMSList.toArray(new String[0]), REQUEST_PERMISSIONS_CODE);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		if (requestCode == REQUEST_PERMISSIONS_CODE) {
			// Only READ_PHONE_STATE decides the outcome; storage and location may be refused and
			// the ad is still fetched.
			if (hasNecessaryPMSGranted()) {
				fetchSplashAd();
			} else {
				// When READ_PHONE_STATE is refused, a toast is shown and the app details settings
				// are opened. No ad is fetched and MainActivity is not started from here.
				Toast.makeText(this, "应用缺少SDK运行必须的READ_PHONE_STATE权限！请点击\"应用权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
				Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				intent.setData(Uri.parse("package:" + getPackageName()));
				startActivity(intent);
			}
		}
	}

	private boolean hasNecessaryPMSGranted() {
		return ActivityCompat.checkSelfPermission(this, READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
	}
}

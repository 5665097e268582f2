/*
 * Main game activity that runs the engine activity's setup, then starts the platform login and
 * hands ad setup to the Manager singleton. It shuts down the ad SDK when destroyed. Both login
 * success and login failure go on to the verified-info request, whose result is only logged. A
 * first back-key press goes to Manager.Quit instead of the default handling.
 */
package com.sdk;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.opos.mobad.api.MobAdManager;
import com.util.Log;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity
{


    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// 适配全面屏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
		{
			WindowManager.LayoutParams lp = this.getWindow().getAttributes();
			// Set before super.onCreate so the cutout mode is applied before the window content is
			// created, letting content extend into the short-edge cutout.
			lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			this.getWindow().setAttributes(lp);
		}
		super.onCreate(savedInstanceState);

		// Login starts right after the engine activity is created; either outcome leads to
		// DoGetVerifiedInfo.
		DoLogin();
		
		// onCreate already runs on the UI thread, so runOnUiThread runs this right away instead of
		// queuing it.
		runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					Manager.Instance().Init();
				}
			});
    }

	@Override
    public void onDestroy() {
		// Shuts down the ad manager before the base class destroys the activity.
		MobAdManager.getInstance().exit(this);
		super.onDestroy();
	}
	
	void DoLogin()
	{
		GameCenterSDK.getInstance().doLogin(this, new ApiCallback() {
				@Override
				public void onFailure(String resultMsg, int resultCode) {
					Log.i("doLogin|onFailure resultMsg = "+resultMsg+" resultCode = "+resultCode);
					DoGetVerifiedInfo();
				}
				@Override
				public void onSuccess(String resultMsg) {
					Log.i("doLogin|onSuccess resultMsg = "+resultMsg);
					DoGetVerifiedInfo();
				}
			});
	}

	void DoGetVerifiedInfo()
	{
		GameCenterSDK.getInstance().doGetVerifiedInfo(new ApiCallback() {
				@Override
				public void onSuccess(String resultMsg) {
					Log.i("doGetVerifiedInfo|onSuccess = "+resultMsg);
					try{
						Integer.parseInt(resultMsg);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(String resultMsg, int resultCode) {
					Log.i("doGetVerifiedInfo|onFailure = "+resultMsg+" - "+resultCode);
				}
			});
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the first press, so holding the key does not call
        // Quit again; returning false skips the default back handling.
        if (keyCode==KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

            Manager.Instance().Quit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

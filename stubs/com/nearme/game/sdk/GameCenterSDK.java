package com.nearme.game.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.nearme.game.sdk.callback.SinglePayCallback;
import com.nearme.game.sdk.common.model.biz.PayInfo;

/**
 * Stand-in for the game-center SDK: no sign-in, billing or game-center service is reached from
 * here. Sign-in answers that no account is signed in, a payment is never made, and what is asked
 * for is logged under the tag "GameCenterSDK".
 */
public class GameCenterSDK {

	private static final String TAG = "GameCenterSDK";
	private static final String NO_ACCOUNT = "no account is signed in on this machine";
	private static final int NOT_SIGNED_IN = 1001;
	private static final int NOT_PAID = 1004;
	private static final GameCenterSDK instance = new GameCenterSDK();

	public static void init(String appSecret, Context context) {
		Log.i(TAG, "init|" + context.getPackageName() + "|appSecret=" + appSecret);
	}

	public static GameCenterSDK getInstance() {
		return instance;
	}

	public void doLogin(Activity activity, ApiCallback callback) {
		callback.onFailure(NO_ACCOUNT, NOT_SIGNED_IN);
	}

	public void doGetVerifiedInfo(ApiCallback callback) {
		callback.onFailure(NO_ACCOUNT, NOT_SIGNED_IN);
	}

	public void doSinglePay(Activity activity, PayInfo payInfo, SinglePayCallback callback) {
		Log.i(TAG, "doSinglePay|" + payInfo);
		callback.onFailure("no billing service on this machine, not paid: " + payInfo, NOT_PAID);
	}

	public void jumpLeisureSubject() {
		Log.i(TAG, "jumpLeisureSubject|leisure page asked for");
	}

	public void onExit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.exitGame();
					}
				})
				.setNegativeButton("Cancel", null)
				.show();
	}
}

package com.opos.mobad.api.ad;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in helper for the ad SDK's ads, not a class of the SDK: no ad network is reached. A load
 * with an empty or missing placement id fails, any other loads at once; an ad shows as a plain
 * placeholder. Answers come back posted on the main thread, and each load is logged under the
 * tag "MobAd".
 */
abstract class StubAd {

	final Context context;
	final String posId;
	final Handler handler = new Handler(Looper.getMainLooper());
	boolean ready;
	private long shownAt;

	StubAd(Context context, String posId) {
		this.context = context;
		this.posId = posId;
	}

	void load() {
		Log.i("MobAd", getClass().getSimpleName() + "|load|" + posId);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(posId)) {
					onFailed("no placement id");
				} else {
					ready = true;
					onLoaded();
				}
			}
		});
	}

	/** Shows the loaded ad as a dialog: a click on the ad reports a click, closing it a close. */
	void show() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (!ready) {
					onFailed("no ad loaded");
					return;
				}
				ready = false;
				shownAt = SystemClock.uptimeMillis();
				View ad = placeholder(context);
				ad.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						onClicked(SystemClock.uptimeMillis() - shownAt);
					}
				});
				AlertDialog dialog = new AlertDialog.Builder(context).setView(ad).setNegativeButton("Close", null).create();
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialogInterface) {
						onClosed(SystemClock.uptimeMillis() - shownAt);
					}
				});
				dialog.show();
				onShown();
			}
		});
	}

	void destroy() {
		handler.removeCallbacksAndMessages(null);
	}

	static TextView placeholder(Context context) {
		TextView ad = new TextView(context);
		ad.setText("Ad");
		ad.setTextSize(24);
		ad.setTextColor(Color.WHITE);
		ad.setBackgroundColor(Color.rgb(30, 90, 200));
		ad.setGravity(Gravity.CENTER);
		ad.setPadding(48, 24, 48, 24);
		return ad;
	}

	abstract void onLoaded();

	abstract void onFailed(String reason);

	void onShown() {
	}

	void onClicked(long duration) {
	}

	void onClosed(long duration) {
	}
}

package com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

public class Tool {

	/**
	 * The application's manifest meta-data value as text, so a numeric value gives its digits;
	 * null when the key is absent.
	 */
	public static String getMetaString(Context context, String key) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			// The bundle is null when the manifest declares no meta-data at all, so an absent
			// bundle gives null just as an absent key does.
			Object value = info.metaData == null ? null : info.metaData.get(key);
			if (value != null)
				return String.valueOf(value);
		} catch (PackageManager.NameNotFoundException e) {
			// A package that cannot be found is only logged, and the method falls through to null.
			Log.e("getMetaString|" + e);
		}
		return null;
	}

	public static String getAppName(Context context) {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public static void openUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}

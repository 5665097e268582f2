/*
 * Launch activity that reads a class name from its own JumpActivity meta-data, falling back to
 * com.sdk.SplashActivity, then starts that activity and finishes itself; if the class cannot be
 * loaded it stays open and shows a NoActivity toast.
 */
package com.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

public class Launcher extends Activity {
	private Class<?> jumpClass;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String activity = getMetaValue("JumpActivity", "com.sdk.SplashActivity");
		try {
			jumpClass = Class.forName(activity);
			Intent intent = new Intent(this, jumpClass);
			this.startActivity(intent);
			this.finish();
		} catch (ClassNotFoundException e) {
			Toast.makeText(this, "NoActivity", Toast.LENGTH_SHORT).show();
		}
	}

	@SuppressLint("NewApi")
	private String getMetaValue(String key, String defVal) {
		// A failed lookup or absent meta-data keeps the default, and getString also returns it
		// when the key is missing.
		String value = defVal;
		try {
			ActivityInfo info = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
			if (info.metaData != null)
				value = info.metaData.getString(key, defVal);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return value;
	}
}

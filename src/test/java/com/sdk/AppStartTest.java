/*
 * Drives the launch chain under Robolectric: Launcher hands off to SplashActivity, whose ad
 * dismissal starts MainActivity, and each hop is checked through the Intent Robolectric records as
 * next started. The second test gives Launcher a JumpActivity naming no class and expects a toast
 * with Launcher left open.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.util.Launcher;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's start, as Android starts it; README's start command runs start() and prints the log. */
public class AppStartTest extends GameTest {

	@Test
	public void start() {
		// Both SDK init lines are already logged before any activity is built, so they come from
		// creating the application object.
		assertTrue(log("GameCenterSDK").contains("init|com.sdk|appSecret=placeholder-app-secret"));
		assertTrue(log("MobAd").contains("init|com.sdk|appId=10000001|debug=false"));
		// All three permissions are granted up front so SplashActivity fetches its ad instead of
		// asking for permissions.
		grantAllPermissions();

		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		assertTrue(launcher.isFinishing());
		Intent splash = nextStarted();
		assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

		Robolectric.buildActivity(SplashActivity.class, splash).setup();
		// 5000 ms runs the looper past the stub splash ad's 3000 ms display, so its dismissal
		// starts MainActivity.
		idle(5000);
		Intent main = nextStarted();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		Robolectric.buildActivity(MainActivity.class, main).setup();
		idle(100);
		for (String line : appLog())
			System.out.println("jswrapper: " + line);
		assertTrue(appLog().contains("Manager Init"));
	}

	@Test
	public void launcherWithUnknownJumpActivityShowsToastAndStays() throws Exception {
		PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
		ActivityInfo info = packageManager.getActivityInfo(
				new ComponentName(RuntimeEnvironment.getApplication(), Launcher.class), PackageManager.GET_META_DATA);
		// A fresh Bundle replaces the manifest's meta-data, so JumpActivity is the only key
		// Launcher finds.
		info.metaData = new Bundle();
		info.metaData.putString("JumpActivity", "com.sdk.NoSuchActivity");
		shadowOf(packageManager).addOrUpdateActivity(info);

		Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
		assertEquals("NoActivity", ShadowToast.getTextOfLatestToast());
		assertFalse(launcher.isFinishing());
	}
}

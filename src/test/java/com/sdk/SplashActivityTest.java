package com.sdk;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.KeyEvent;

import com.opos.mobad.api.listener.ISplashAdListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Covers SplashActivity's permission check and splash ad. With all permissions granted, the ad
 * shows and hands over to MainActivity. A denied READ_PHONE_STATE leads to the app's settings
 * screen with no ad, while denied storage and location still fetch the ad. Landscape fetches the
 * landscape ad.
 */
public class SplashActivityTest extends GameTest {

	@Test
	public void grantedShowsSplashAdThenMainActivityAndSwallowsBack() {
		grantAllPermissions();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		idle(100);
		assertTrue(log("MobAd").contains("SplashAd|load|20000001"));
		assertTrue(appLog().contains("Splash|onAdShow"));
		// Back is consumed while the splash shows: onKeyDown returns true, and nothing finishes or
		// starts.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());
		assertNull(nextStarted());

		// 5000 ms passes the stub's 3000 ms display, so the dismissal starts MainActivity.
		idle(5000);
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void failureWithCodeGoesOnToMainActivity() {
		grantAllPermissions();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// The listener is taken from the splashAd field by reflection, so the two-argument failure
		// with a code can be fired directly; it too must hand over to MainActivity.
		ISplashAdListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(splash, "splashAd"), "listener");
		listener.onAdFailed(-1, "fetch timed out");
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void phoneStateDeniedOpensSettingsWithoutAd() {
		grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Only READ_PHONE_STATE is requested, the one permission left ungranted.
		assertArrayEquals(new String[] {READ_PHONE_STATE}, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

		splash.onRequestPermissionsResult(100, new String[] {READ_PHONE_STATE}, new int[] {PackageManager.PERMISSION_DENIED});
		// The denial is answered with a toast naming READ_PHONE_STATE before the settings screen
		// opens.
		assertTrue(ShadowToast.getTextOfLatestToast().contains("READ_PHONE_STATE"));
		idle(10000);
		// the settings screen is the last activity started: no MainActivity follows
		Intent settings = nextStarted();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings screen is opened for this app's own package.
		assertEquals("package:com.sdk", settings.getDataString());
		// No splash ad is fetched at all while the phone-state permission is missing.
		assertFalse(log("MobAd").toString().contains("SplashAd|load"));
	}

	@Test
	public void storageAndLocationDeniedStillFetchAd() {
		grantPermissions(READ_PHONE_STATE);
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		String[] asked = {WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION};
		assertArrayEquals(asked, shadowOf(splash).getLastRequestedPermission().requestedPermissions);

		int denied = PackageManager.PERMISSION_DENIED;
		// Denying both of these still fetches the ad and reaches MainActivity, unlike a
		// phone-state denial.
		splash.onRequestPermissionsResult(100, asked, new int[] {denied, denied});
		idle(5000);
		assertTrue(log("MobAd").contains("SplashAd|load|20000001"));
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeFetchesLandSplashAd() {
		grantAllPermissions();
		Robolectric.buildActivity(SplashActivity.class).setup();
		assertTrue(log("MobAd").contains("LandSplashAd|load|20000001"));
	}
}

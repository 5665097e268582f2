/*
 * Sends MainActivity to the background for a set time and expects a wake-up splash only after a
 * long enough absence: 12 s gives one, 8 s gives none.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** The wake-up ad when the player returns to the app. */
public class MApplicationTest extends GameTest {

	/**
	 * Backgrounds MainActivity for millis of looper time and brings it back. It then idles one
	 * second and returns the activity started meanwhile, or null.
	 */
	private Intent returnAfter(long millis) {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		main.pause().stop();
		idle(millis);
		main.start().resume();
		idle(1000);
		return nextStarted();
	}

	@Test
	public void twelveSecondsAwayShowsWakeUpAdWithoutSecondMainActivity() {
		grantAllPermissions();
		Intent awake = returnAfter(12000);
		assertEquals(SplashActivity.class.getName(), awake.getComponent().getClassName());
		assertEquals("AwakeAd", awake.getStringExtra("Type"));

		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, awake).setup().get();
		idle(5000);
		assertTrue(appLog().contains("Splash|onAdDismissed"));
		assertTrue(splash.isFinishing());
		// The wake-up splash finishes on dismissal without starting another MainActivity.
		assertNull(nextStarted());
	}

	@Test
	public void eightSecondsAwayShowsNothing() {
		assertNull(returnAfter(8000));
	}
}

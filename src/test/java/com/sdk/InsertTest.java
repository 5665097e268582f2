/*
 * Checks interstitials driven through Bridge. It covers the callback order of the video
 * interstitial, and that ShowInsert tries the video one first and then the plain one. With neither
 * ready, IsInsertEnable reports false until a reload finishes.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.util.Bridge;

import org.junit.Test;

import java.util.Arrays;

public class InsertTest extends GameTest {

	@Test
	public void showsVideoInterstitialAndReportsItsClick() {
		startMain();
		assertEquals("true", Bridge.CallFunctionForValue("IsInsertEnable"));
		Bridge.CallFunction("ShowInsert");
		idle(0);
		clickAd();
		closeAd();
		// Complete follows Show at once because the stub video interstitial finishes playing as
		// soon as it is shown.
		assertEquals(Arrays.asList("AndroidCallback('Insert','Show')", "AndroidCallback('Insert','Complete')",
				"AndroidCallback('Insert','Click')", "AndroidCallback('Insert','Close')"), callbacks().subList(1, 5));
	}

	@Test
	public void showInsertPrefersVideoThenPlainElseReloads() {
		startMain();
		Bridge.CallFunction("ShowInsert");
		idle(0);
		closeAd();
		Bridge.CallFunction("ShowInsert");
		idle(0);
		closeAd();
		Bridge.CallFunction("ShowInsert");
		idle(0);
		assertEquals(1, count(appLog(), "InsertVideo|Show"));
		assertEquals(1, count(appLog(), "Insert|Show"));
		assertTrue(appLog().indexOf("InsertVideo|Show") < appLog().indexOf("Insert|Show"));
		assertEquals("false", Bridge.CallFunctionForValue("IsInsertEnable"));
		// 1500 ms of looper time lets the reload finish, so IsInsertEnable turns true again.
		idle(1500);
		assertEquals("true", Bridge.CallFunctionForValue("IsInsertEnable"));
	}
}

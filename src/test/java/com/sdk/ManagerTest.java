/*
 * Sends each script request through Bridge and checks the outcome. It covers ad readiness, payment
 * orders, opening links and the leisure page. It also checks that unknown names do nothing and
 * that callback text is escaped.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.util.Bridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.FutureTask;

/** What the game's scripts ask of Manager through Bridge. */
public class ManagerTest extends GameTest {

	/**
	 * The newest app log line, where the failed payment is reported.
	 */
	private static String payFailure() {
		List<String> log = appLog();
		return log.get(log.size() - 1);
	}

	@Test
	public void adsAreEnabledOnlyOnceLoaded() {
		// create() alone, without resume, already starts the ad loads; they finish only once the
		// looper runs.
		Robolectric.buildActivity(MainActivity.class).create();
		assertEquals("false", Bridge.CallFunctionForValue("IsInsertEnable"));
		assertEquals("false", Bridge.CallFunctionForValue("IsVideoEnable"));
		idle(100);
		assertEquals("true", Bridge.CallFunctionForValue("IsInsertEnable"));
		assertEquals("true", Bridge.CallFunctionForValue("IsVideoEnable"));
	}

	@Test
	public void insertAskedOffTheUiThreadBeforeInitIsNotReady() throws Exception {
		Robolectric.buildActivity(SplashActivity.class).create();
		// Asked from a worker thread with only SplashActivity created, IsInsertEnable must still
		// answer false.
		FutureTask<String> ask = new FutureTask<>(() -> Bridge.CallFunctionForValue("IsInsertEnable"));
		new Thread(ask).start();
		assertEquals("false", ask.get());
	}

	@Test
	public void payOrdersCentsNamedAfterAppAndIsNotPaid() {
		startMain();
		Bridge.CallFunctionWithParam("Pay", "6");
		String failure = payFailure();
		assertTrue(failure, failure.startsWith("doSinglePay|onFailure  resultMsg = no billing service on this machine, not paid"));
		assertTrue(failure, failure.contains("productName=Game Shell"));
		// Amounts are in cents: Pay "6" orders 600.
		assertTrue(failure, failure.contains("amount=600,"));
		// 0.53 * 100 in float falls just short of 53
		Bridge.CallFunctionWithParam("Pay", "0.53");
		failure = payFailure();
		// 53, not 52, is expected, so the conversion must not simply drop the fraction of that
		// product.
		assertTrue(failure, failure.contains("amount=53,"));
	}

	@Test
	public void openUrlOpensBrowser() {
		startMain();
		Bridge.CallFunctionWithParam("OpenUrl", "https://example.com/page");
		Intent browser = nextStarted();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals(Uri.parse("https://example.com/page"), browser.getData());
	}

	@Test
	public void jumpAsksForLeisurePage() {
		startMain();
		Bridge.CallFunction("Jump");
		assertTrue(log("GameCenterSDK").contains("jumpLeisureSubject|leisure page asked for"));
	}

	@Test
	public void unknownNamesDoNothing() {
		startMain();
		List<String> before = callbacks();
		Bridge.CallFunction("Unknown");
		Bridge.CallFunctionWithParam("Unknown", "6");
		idle(100);
		// An unknown name asked for a value answers false; the other calls leave no callback,
		// activity or dialog behind.
		assertEquals("false", Bridge.CallFunctionForValue("Unknown"));
		assertEquals(before, callbacks());
		assertNull(nextStarted());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void callbackEscapesQuoteAndLineBreak() {
		Bridge.Callback("Banner", "it's\nover");
		// The quote and the newline come out backslash-escaped, so the text stays inside the
		// single-quoted script argument.
		assertEquals(Arrays.asList("AndroidCallback('Banner','it\\'s\\nover')"), callbacks());
	}
}

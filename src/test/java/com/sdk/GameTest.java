package com.sdk;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs the app under Robolectric as Android starts it: a new MApplication for each test, and a
 * new Manager, as in a new process.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {

	@Before
	public void newProcess() throws Exception {
		// Manager keeps a static instance that would otherwise outlive one test in the same JVM;
		// clearing it makes each test start as in a fresh process.
		Field instance = Manager.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	static void grantPermissions(String... permissions) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
	}

	static void grantAllPermissions() {
		grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
	}

	/** The game screen, started as the splash screen starts it, with its ads loaded. */
	static MainActivity startMain() {
		// 100 ms of idling lets the ads finish loading; without it, IsInsertEnable and
		// IsVideoEnable still answer "false".
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle(100);
		return main;
	}

	static void idle(long millis) {
		// Runs the main-looper tasks that fall due within millis while advancing the clock; 0 runs
		// only the tasks already due.
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** The view under root that shows the text, as a player finds it. */
	static View find(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Matching is by case-insensitive containment and the first match wins; no match throws
		// IndexOutOfBoundsException, which fails the test here.
		return found.get(0);
	}

	static void clickAd() {
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Ad").performClick();
	}

	static void closeAd() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs what closing the dialog posted, such as the reload of the ad.
		idle(0);
	}

	static Intent nextStarted() {
		// Each call takes one started intent off the queue and gives null once none remain, which
		// tests use to check that nothing was started.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	static List<String> log(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}

	/** The app's own log. */
	static List<String> appLog() {
		return log("jswrapper");
	}

	/** The scripts the engine was handed, such as AndroidCallback('Banner','Show'). */
	static List<String> callbacks() {
		return log("cocos2dx");
	}

	static int count(List<String> messages, String message) {
		int count = 0;
		for (String each : messages)
			if (each.equals(message))
				count++;
		return count;
	}
}

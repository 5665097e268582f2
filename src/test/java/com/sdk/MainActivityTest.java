package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;

import com.util.Bridge;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;

/**
 * Covers MainActivity from creation to shutdown. On creation it tries sign-in and sets up its ads,
 * and Back or the script's Quit raises an exit prompt. Confirming the prompt ends the process, and
 * a script Init takes effect only once.
 */
public class MainActivityTest extends GameTest {

	@Test
	public void signsInCreatesAdsAsksToQuitOnBackAndReleasesAdsOnDestroy() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		List<String> log = appLog();
		// The first three log lines show sign-in is tried before Manager Init; the stub game
		// centre fails both requests with code 1001.
		assertEquals(Arrays.asList(
				"doLogin|onFailure resultMsg = no account is signed in on this machine resultCode = 1001",
				"doGetVerifiedInfo|onFailure = no account is signed in on this machine - 1001",
				"Manager Init"), log.subList(0, 3));
		assertTrue(log.containsAll(Arrays.asList("SDKBanner|Init|20000002", "Insert|Init20000003",
				"InsertVideo|Init20000004", "Video|Init20000005")));

		// onKeyDown returns false, yet the activity keeps running: Back only raises the exit
		// dialog.
		assertFalse(controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(controller.get().isFinishing());

		controller.pause().stop().destroy();
		assertTrue(log("MobAd").contains("exit|com.sdk.MainActivity"));
	}

	@Test
	public void quitConfirmedFinishesEveryActivityAndEndsProcess() {
		MainActivity main = startMain();
		Bridge.CallFunction("Quit");
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		SecurityManager previous = System.getSecurityManager();
		// This SecurityManager refuses only System.exit and lets every other check through. The
		// exit becomes an exception the test can catch, so the test JVM keeps running.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			idle(0);
			fail("the process did not end");
		} catch (SecurityException e) {
			// The message carries the exit status, which must be 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(previous);
		}
		assertTrue(main.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void initFromScriptRunsOnce() {
		startMain();
		Bridge.CallFunction("Init");
		Bridge.CallFunction("Init");
		// The second Init is ignored: both Manager Init and the banner's init line appear once.
		assertEquals(1, count(appLog(), "Manager Init"));
		assertEquals(1, count(appLog(), "SDKBanner|Init|20000002"));
	}
}

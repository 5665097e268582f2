package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.util.Bridge;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Checks the rewarded video through Bridge. It covers the callback order of one view and the
 * reload after it, and error reporting with an empty placement. It also covers Show called before
 * any load.
 */
public class VideoTest extends GameTest {

	@Test
	public void playsOnceCompleteReportsClickAndReloadsAfterClose() {
		startMain();
		assertEquals("true", Bridge.CallFunctionForValue("IsVideoEnable"));
		Bridge.CallFunction("ShowVideo");
		idle(0);
		clickAd();
		closeAd();
		// one view tells the game once that it is complete
		assertEquals(Arrays.asList("AndroidCallback('Video','Show')", "AndroidCallback('Video','Complete')",
				"AndroidCallback('Video','Click')", "AndroidCallback('Video','Close')"), callbacks());
		// Right after the close, the video is not ready; one second of looper time reloads it.
		assertEquals("false", Bridge.CallFunctionForValue("IsVideoEnable"));
		idle(1000);
		assertEquals("true", Bridge.CallFunctionForValue("IsVideoEnable"));
	}

	@Test
	public void emptyPlacementReportsErrorAndReloads() {
		// Blanking oppo_video_key in the app's meta-data gives the video an empty placement before
		// MainActivity reads it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.sdk").applicationInfo.metaData.putString("oppo_video_key", "");
		startMain();
		assertEquals(Arrays.asList("AndroidCallback('Video','Error')"), callbacks());
		idle(5000);
		// After 5 s a second Error shows the failed load was tried again, and the video is still
		// not ready.
		assertEquals(2, count(callbacks(), "AndroidCallback('Video','Error')"));
		assertEquals("false", Bridge.CallFunctionForValue("IsVideoEnable"));
	}

	@Test
	public void showBeforeInitOnlyReloads() {
		// Video and InsertVideo objects that were never loaded only log NoAd Reload when shown.
		new Video().Show();
		new InsertVideo().Show();
		idle(0);
		assertTrue(appLog().containsAll(Arrays.asList("Video|NoAd Reload", "InsertVideo|NoAd Reload")));
	}
}

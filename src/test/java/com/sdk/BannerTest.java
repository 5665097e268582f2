package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.util.Bridge;

import org.junit.Test;

import java.util.Arrays;

/**
 * Checks the banner through the script calls the game makes: bottom-centre placement, the Show,
 * Click and Close callbacks in order, and a cap after five closes.
 */
public class BannerTest extends GameTest {

	@Test
	public void showsAtBottomReportsClickAndCloses() {
		MainActivity main = startMain();
		Bridge.CallFunction("ShowBanner");
		idle(100);
		View ad = find(main.getWindow().getDecorView(), "Ad");
		// The ad placeholder's parent is the banner's own layout; its grandparent is the container
		// the app positions.
		FrameLayout container = (FrameLayout) ad.getParent().getParent();
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);

		ad.performClick();
		Bridge.CallFunction("CloseBanner");
		assertEquals(0, container.getChildCount());
		// subList(1, 4) leaves out the first script, which was handed to the engine ahead of the
		// banner's Show.
		assertEquals(Arrays.asList("AndroidCallback('Banner','Show')", "AndroidCallback('Banner','Click')",
				"AndroidCallback('Banner','Close')"), callbacks().subList(1, 4));
	}

	@Test
	public void noMoreBannersAfterFiveCloses() {
		MainActivity main = startMain();
		for (int i = 0; i < 5; i++) {
			Bridge.CallFunction("ShowBanner");
			idle(100);
			find(main.getWindow().getDecorView(), "Close").performClick();
		}
		Bridge.CallFunction("ShowBanner");
		idle(100);
		// The sixth ShowBanner is refused with the Over Times log, so Show is reported exactly
		// five times.
		assertTrue(appLog().contains("SDKBanner|Over Times"));
		assertEquals(5, count(callbacks(), "AndroidCallback('Banner','Show')"));
	}
}

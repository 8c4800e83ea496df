/*
 * Boots the app the way Android does, through its launch intent, and checks in one pass what
 * start-up leaves behind. The test expects a running TapJoyActivity with the movie enabled and a
 * ready i-mobile spot, and it expects each ad method to open a dialog with its expected title.
 * TestApp.shownAd reads each title and gives null when no dialog shows.
 */
package jp.co.velsavex.QuickSniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import jp.co.imobile.sdkads.android.ImobileSdkAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	@Test
	public void launchPreparesEveryAdAndTheMovie() throws Exception {
		assertTrue(TestApp.launch().get() instanceof TapJoyActivity);

		assertTrue(TapJoyActivity.getMovieEnabled());
		assertTrue(ImobileSdkAd.isShowAd("YOUR_IMOBILE_SPOT_ID"));
		assertEquals("Bead optional ad", TestApp.shownAd(SplashAdActivity::showBeadOptionalAd));
		assertEquals("Bead exit ad", TestApp.shownAd(SplashAdActivity::showBeadExitAd));
		assertEquals("AidLab ON_DEMAND", TestApp.shownAd(SplashAdActivity::showAidOptionalAd));
		assertEquals("コンテニュー", TestApp.shownAd(TapJoyActivity::showFullScreenAd));
	}
}

/*
 * Launches the app afresh before each test and calls SplashAdActivity's static ad methods, then
 * checks which dialog appears through TestApp.shownAd. TestApp.setting swaps a setting partway
 * through a test by writing straight into the settings object held in SplashAdActivity.cssj, so
 * every later call in that test sees the new value. The lifecycle is driven through the
 * ActivityController kept from launch(), which can pause, resume, recreate and destroy the
 * activity.
 */
package jp.co.velsavex.QuickSniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** The shipped settings: frequency 3, splash type B, wall type A, ranking type I. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
	private ActivityController<? extends Activity> app;

	@Before
	public void launch() throws Exception {
		app = TestApp.launch();
	}

	@Test
	public void pauseStopsAidLabAndResumeRestartsItAndDestroyEndsTheAds() {
		// After a pause, AidLab must stop preloading, so its dialog no longer shows; a resume must
		// start preloading again.
		app.pause();
		assertNull(TestApp.shownAd(SplashAdActivity::showAidOptionalAd));
		app.resume();
		assertEquals("AidLab ON_DEMAND", TestApp.shownAd(SplashAdActivity::showAidOptionalAd));

		// Both dialogs are kept so that, after destroy, the test can check that ending the ads
		// dismissed them.
		TestApp.shownAd(SplashAdActivity::showBeadOptionalAd);
		AlertDialog bead = ShadowAlertDialog.getLatestAlertDialog();
		TestApp.shownAd(SplashAdActivity::showIMobileOptionalAd);
		AlertDialog iMobile = ShadowAlertDialog.getLatestAlertDialog();
		app.pause().stop().destroy();
		assertFalse(bead.isShowing());
		assertFalse(iMobile.isShowing());
		// Destroying the activity also ends the Bead exit ad, so afterwards it shows nothing.
		assertNull(TestApp.shownAd(SplashAdActivity::showBeadExitAd));
	}

	@Test
	public void optionalAdShowsOnCountsThatTheFrequencyDivides() {
		// With frequency 3, count 6 is a multiple, so the optional ad of splash type B (Bead)
		// shows; 4 % 3 is 1, so nothing shows.
		assertEquals("Bead optional ad", TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(6)));
		assertNull(TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(4)));
	}

	@Test
	public void wallAdShowsTheWallType() {
		// Wall type A selects AidLab, which shows its on-demand dialog.
		assertEquals("AidLab ON_DEMAND", TestApp.shownAd(SplashAdActivity::showOptionalAdWall));
	}

	@Test
	public void rankingAdShowsTheRankingType() {
		assertEquals("i-mobile ad", TestApp.shownAd(SplashAdActivity::showOptionalAdRank));
	}

	@Test
	public void exitAdShowsTheSplashTypesExitAd() throws Exception {
		assertEquals("Bead exit ad", TestApp.shownAd(SplashAdActivity::showExitAd));
		// With the splash type switched to A, the exit ad comes from AidLab instead of Bead.
		TestApp.setting("splashTypeStr", "A");
		assertEquals("AidLab ON_EXIT", TestApp.shownAd(SplashAdActivity::showExitAd));
	}

	@Test
	public void aidLabExitAdAfterRecreationFinishesTheNewActivity() throws Exception {
		// recreate swaps in a new activity, and the AidLab exit ad has to finish that new one
		// rather than the destroyed one.
		Activity recreated = app.recreate().get();
		TestApp.setting("splashTypeStr", "A");
		assertEquals("AidLab ON_EXIT", TestApp.shownAd(SplashAdActivity::showExitAd));
		// Finish in the AidLab exit dialog calls finish on its activity.
		TestApp.pressOk();
		assertTrue(recreated.isFinishing());
	}

	@Test
	public void beadExitAdsFinishButtonEndsBothBeadAdsAndKillsTheProcess() {
		TestApp.shownAd(SplashAdActivity::showExitAd);
		AlertDialog exitAd = ShadowAlertDialog.getLatestAlertDialog();
		// Finish runs the listener that the app gave Bead; that listener has to end both Bead ads
		// and kill the process, which ShadowProcess records.
		TestApp.pressOk();

		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(exitAd.isShowing());
		assertNull(TestApp.shownAd(SplashAdActivity::showBeadOptionalAd));
	}

	@Test
	public void frequencyZeroShowsEveryThirdCountAndTurnsWallAndRankingOffButNotExit() throws Exception {
		// Frequency 0 still lets count 3 through and blocks count 5, but it turns the wall and
		// ranking ads off; the exit ad ignores the frequency.
		TestApp.setting("adSplashFrequencyStr", "0");
		assertEquals("Bead optional ad", TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(3)));
		assertNull(TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(5)));
		assertNull(TestApp.shownAd(SplashAdActivity::showOptionalAdWall));
		assertNull(TestApp.shownAd(SplashAdActivity::showOptionalAdRank));
		assertEquals("Bead exit ad", TestApp.shownAd(SplashAdActivity::showExitAd));
	}

	@Test
	public void typesPickTheirSdkUnknownFallsBackToBeadAndMissingShowsNothing() throws Exception {
		TestApp.setting("splashTypeStr", "A");
		// 0 is a multiple of any frequency, so only the splash type decides what shows.
		assertEquals("AidLab ON_DEMAND", TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(0)));
		TestApp.setting("splashTypeStr", "I");
		assertEquals("i-mobile ad", TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(0)));
		// An unknown type falls back to Bead for both the optional ad and the exit ad.
		TestApp.setting("splashTypeStr", "X");
		assertEquals("Bead optional ad", TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(0)));
		assertEquals("Bead exit ad", TestApp.shownAd(SplashAdActivity::showExitAd));
		// With no splash type set, neither the optional ad nor the exit ad shows anything.
		TestApp.setting("splashTypeStr", null);
		assertNull(TestApp.shownAd(() -> SplashAdActivity.showOptionalAd(0)));
		assertNull(TestApp.shownAd(SplashAdActivity::showExitAd));
	}

	@Test
	public void iMobileExitAdShowsEvenWhenNoAdIsReady() throws Exception {
		TestApp.setting("splashTypeStr", "I");
		// The first call uses up the ready i-mobile ad, so the second optional call finds none,
		// yet the exit ad still shows.
		TestApp.shownAd(SplashAdActivity::showIMobileOptionalAd);
		assertNull(TestApp.shownAd(SplashAdActivity::showIMobileOptionalAd));
		assertEquals("i-mobile ad", TestApp.shownAd(SplashAdActivity::showExitAd));
	}
}

package jp.co.velsavex.QuickSniper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TapJoyTest {
	@Test
	public void completedMovieSpendsAllPointsAndContinuesTheGame() throws Exception {
		TestApp.launch();
		assertEquals("コンテニュー", TestApp.shownAd(TapJoyActivity::showFullScreenAd));
		// With the network up, OK plays the movie through to completion; the app then spends every
		// point and tells the game to continue with true.
		TestApp.pressOk();

		assertEquals(List.of("continueToGame:true"), TestApp.logs("Game"));
		assertEquals(0, TestApp.balance());
	}

	@Test
	public void updatePointsLogsTheBalance() throws Exception {
		TestApp.launch();
		TapJoyActivity.updatePoints();
		assertTrue(TestApp.logs("TapJoy").contains("currencyName: Tap Points"));
		assertTrue(TestApp.logs("TapJoy").contains("pointTotal: " + TestApp.balance()));
	}

	@Test
	public void spendPointsLowersTheBalance() throws Exception {
		TestApp.launch();
		int before = TestApp.balance();
		TapJoyActivity.spendPoints(30);
		// The spend response logs the new total before balance() adds a line of its own.
		assertTrue(TestApp.logs("TapJoy").contains("pointTotal: " + (before - 30)));
		assertEquals(before - 30, TestApp.balance());
	}

	@Test
	public void spendAllPointsEmptiesTheBalance() throws Exception {
		TestApp.launch();
		TapJoyActivity.spendAllPoints();
		assertEquals(0, TestApp.balance());
	}

	@Test
	public void launchWithoutNetworkLogsTheFailureAndLeavesTheMovieOff() throws Exception {
		// A launch is a new process; static fields live on between tests in one sandbox.
		TestApp.setField(TapJoyActivity.class, "movieEnabled", false);
		// The network is cut before launch, so the connect request fails and the movie is never
		// enabled.
		TestApp.networkOff();
		TestApp.launch();

		assertTrue(TestApp.logs("TapJoy").contains("onConnectFail"));
		assertFalse(TapJoyActivity.getMovieEnabled());
		assertNull(TestApp.shownAd(TapJoyActivity::showFullScreenAd));
	}

	@Test
	public void failedMovieContinuesWithoutSpending() throws Exception {
		TestApp.launch();
		// The network drops after a connected launch, so the movie fails once OK is pressed and
		// the game continues with false, with nothing spent.
		TestApp.networkOff();
		TestApp.shownAd(TapJoyActivity::showFullScreenAd);
		TestApp.pressOk();

		assertEquals(List.of("continueToGame:false"), TestApp.logs("Game"));
		assertFalse(TestApp.logs("TapJoy").contains("spendAllPoints"));
	}

	@Test
	public void spendingMoreThanTheBalanceFailsAndKeepsIt() throws Exception {
		TestApp.launch();
		int before = TestApp.balance();
		// before + 1 is the smallest amount above the balance; it is refused with a failure log
		// and the balance is kept.
		TapJoyActivity.spendPoints(before + 1);
		assertTrue(TestApp.logs("TapJoy").contains("getSpendPointsResponseFailed"));
		assertEquals(before, TestApp.balance());
	}
}

// Stand-in for the Tapjoy SDK, which no registry serves: the connection and the movie need the device's network,
// and the point balance is kept in memory.
package com.tapjoy;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Hashtable;

public class TapjoyConnect {
	private static final String CURRENCY_NAME = "Tap Points";
	// What the account earned before this run.
	private static final int OPENING_BALANCE = 100;
	private static final int MOVIE_REWARD = 10;
	private static final int FULLSCREEN_AD = 1;
	private static final int NO_NETWORK = -1;
	private static TapjoyConnect instance;

	private final ConnectivityManager connectivity;
	private int balance = OPENING_BALANCE;
	private boolean movieFetched;
	private TapjoyEarnedPointsNotifier earnedPointsNotifier;
	private TapjoyVideoNotifier videoNotifier;
	private TapjoyViewNotifier viewNotifier;

	private TapjoyConnect(Context context) {
		connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * Here only the device's network decides between success and failure, and appId, secretKey and
	 * flags are ignored; the real SDK uses the app ID and secret key to identify the app to
	 * Tapjoy.
	 */
	public static void requestTapjoyConnect(Context context, String appId, String secretKey,
			Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
		instance = new TapjoyConnect(context);
		if (instance.online()) {
			notifier.connectSuccess();
		} else {
			notifier.connectFail();
		}
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	private boolean online() {
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}

	public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
		earnedPointsNotifier = notifier;
	}

	public void setVideoNotifier(TapjoyVideoNotifier notifier) {
		videoNotifier = notifier;
	}

	public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
		viewNotifier = notifier;
	}

	public void getFullScreenAd(TapjoyFullScreenAdNotifier notifier) {
		movieFetched = online();
		if (movieFetched) {
			notifier.getFullScreenAdResponse();
		} else {
			notifier.getFullScreenAdResponseFailed(NO_NETWORK);
		}
	}

	public void showFullScreenAd() {
		if (!movieFetched) {
			return;
		}
		viewNotifier.viewWillOpen(FULLSCREEN_AD);
		viewNotifier.viewDidOpen(FULLSCREEN_AD);
		videoNotifier.videoStart();
		if (online()) {
			videoNotifier.videoComplete();
			balance += MOVIE_REWARD;
			earnedPointsNotifier.earnedTapPoints(MOVIE_REWARD);
		} else {
			videoNotifier.videoError(NO_NETWORK);
		}
		viewNotifier.viewWillClose(FULLSCREEN_AD);
		viewNotifier.viewDidClose(FULLSCREEN_AD);
	}

	public void getTapPoints(TapjoyNotifier notifier) {
		if (online()) {
			notifier.getUpdatePoints(CURRENCY_NAME, balance);
		} else {
			notifier.getUpdatePointsFailed("no network");
		}
	}

	public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
		if (!online()) {
			notifier.getSpendPointsResponseFailed("no network");
		} else if (amount > balance) {
			notifier.getSpendPointsResponseFailed("balance too low");
		} else {
			balance -= amount;
			notifier.getSpendPointsResponse(CURRENCY_NAME, balance);
		}
	}
}

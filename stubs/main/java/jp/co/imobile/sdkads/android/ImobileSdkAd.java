// Stand-in for the i-mobile ad SDK, which no registry serves: a ready spot's ad shows as a plain dialog.
package jp.co.imobile.sdkads.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ImobileSdkAd {
	private static final Set<String> registered = new HashSet<>();
	private static final Set<String> ready = new HashSet<>();
	private static final Map<String, ImobileSdkAdListener> listeners = new HashMap<>();
	private static AlertDialog shown;

	public static void registerSpot(Context context, String publisherId, String mediaId, String spotId) {
		registered.add(spotId);
	}

	public static void setImobileSdkAdListener(String spotId, ImobileSdkAdListener listener) {
		listeners.put(spotId, listener);
	}

	/**
	 * A registered spot becomes ready and onAdReadyCompleted is called at once, with nothing
	 * fetched as in the real SDK; registerSpot also ignores publisherId and mediaId here.
	 */
	public static void start(String spotId) {
		if (registered.contains(spotId)) {
			ready.add(spotId);
			listeners.get(spotId).onAdReadyCompleted();
		}
	}

	public static boolean isShowAd(String spotId) {
		return ready.contains(spotId);
	}

	public static void showAd(Activity activity, String spotId) {
		if (ready.contains(spotId)) {
			show(activity, spotId);
		} else {
			listeners.get(spotId).onFailed(FailNotificationReason.AD_NOT_READY);
		}
	}

	public static void showAdforce(Activity activity, String spotId) {
		if (registered.contains(spotId)) {
			show(activity, spotId);
		}
	}

	public static void activityDestory() {
		if (shown != null) {
			shown.dismiss();
			shown = null;
		}
	}

	// The shown ad is used up; the next one is ready once it is closed.
	private static void show(Activity activity, String spotId) {
		ImobileSdkAdListener listener = listeners.get(spotId);
		ready.remove(spotId);
		shown = new AlertDialog.Builder(activity).setTitle("i-mobile ad")
				.setPositiveButton("Open", (dialog, which) -> listener.onAdCliclkCompleted())
				.setOnDismissListener(dialog -> {
					listener.onAdCloseCompleted();
					start(spotId);
				})
				.show();
		listener.onAdShowCompleted();
	}
}

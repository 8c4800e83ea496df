/*
 * Test helpers that start the app from its launcher intent and observe it through Robolectric
 * shadows. The latest AlertDialog stands for the ad on screen, log tags carry SDK and game
 * results, and reflection overwrites static or instance fields. shownAd and pressOk run the main
 * looper after acting, so posted work finishes before anything is read.
 */
package jp.co.velsavex.QuickSniper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Launches the app as Android does and reads what it shows and logs. */
final class TestApp {
	private TestApp() {
	}

	/**
	 * Resolves the activity named by the app's launch intent, so the tests follow whatever the
	 * manifest declares; setup takes it through create, start and resume.
	 */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup();
	}

	/** The title of the dialog that the action shows, or null when it shows none. */
	static String shownAd(Runnable action) {
		// Clearing the record first keeps a dialog from an earlier step from being taken as this
		// action's.
		ShadowAlertDialog.reset();
		action.run();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A dialog that was created and then dismissed also counts as none.
		return dialog == null || !dialog.isShowing() ? null : String.valueOf(shadowOf(dialog).getTitle());
	}

	static void pressOk() {
		// Clicks the positive button of the latest dialog; with no dialog recorded, this throws a
		// NullPointerException.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void idle() {
		// Runs the tasks posted to the main looper, such as dialog callbacks, so their effects are
		// visible on return.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/** The point balance that updatePoints logs. */
	static int balance() {
		TapJoyActivity.updatePoints();
		List<String> messages = logs("TapJoy");
		// Expects the last TapJoy line to be "pointTotal: N" from updatePoints, so "pointTotal:
		// 100" gives 100; any other last line makes parseInt throw.
		return Integer.parseInt(messages.get(messages.size() - 1).replace("pointTotal: ", ""));
	}

	static void networkOff() {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
	}

	static void setField(Object owner, String name, Object value) throws ReflectiveOperationException {
		// A Class owner means a static field, set with a null receiver; any other owner has its
		// own instance field set. Only fields declared on that exact class are found.
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(owner instanceof Class ? null : owner, value);
	}

	/** Replaces a value of the loaded ad settings. */
	static void setting(String name, String value) throws ReflectiveOperationException {
		// cssj is a static field of SplashAdActivity; the named field of the object it holds is
		// overwritten, for example splashTypeStr with "A".
		Field settings = SplashAdActivity.class.getDeclaredField("cssj");
		settings.setAccessible(true);
		setField(settings.get(null), name, value);
	}
}

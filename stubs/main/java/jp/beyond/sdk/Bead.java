// Stand-in for the Bead ad SDK, which no registry serves: a loaded ad shows as a plain dialog.
package jp.beyond.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

public class Bead {
	private final boolean exit;
	private boolean loaded;
	private AlertDialog dialog;
	private View.OnClickListener finishListener;

	private Bead(boolean exit) {
		this.exit = exit;
	}

	public static Bead createExitInstance(String sid) {
		return new Bead(true);
	}

	public static Bead createOptionalInstance(String sid, int position) {
		return new Bead(false);
	}

	/**
	 * Marks the ad as loaded at once, whereas the real SDK fetches an ad for the instance's sid,
	 * which this stub ignores.
	 */
	public void requestAd(Activity activity) {
		loaded = true;
	}

	public void setOnFinishClickListener(View.OnClickListener listener) {
		finishListener = listener;
	}

	public void showAd(Activity activity) {
		if (!loaded) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(exit ? "Bead exit ad" : "Bead optional ad");
		if (exit) {
			builder.setPositiveButton("Finish", null);
		}
		dialog = builder.show();
		if (exit) {
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(finishListener);
		}
	}

	public void endAd() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		loaded = false;
	}
}

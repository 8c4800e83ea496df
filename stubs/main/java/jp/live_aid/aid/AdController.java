// Stand-in for the AidLab ad SDK, which no registry serves: a preloaded ad shows as a plain dialog.
package jp.live_aid.aid;

import android.app.Activity;
import android.app.AlertDialog;

public class AdController {
	public enum DialogType { ON_DEMAND, ON_EXIT }

	private final Activity activity;
	private boolean preloading;

	public AdController(String mediaCode, Activity activity) {
		this.activity = activity;
	}

	public void startPreloading() {
		preloading = true;
	}

	public void stopPreloading() {
		preloading = false;
	}

	public void showDialog(DialogType type) {
		if (!preloading) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle("AidLab " + type);
		if (type == DialogType.ON_EXIT) {
			builder.setPositiveButton("Finish", (dialog, which) -> activity.finish());
		}
		builder.show();
	}
}

/*
 * Reads the asset CheckSplSpf.json once, in the constructor, and keeps its four string values for
 * the getters. The asset is opened through the activity held in FlurryActivity.me, so an
 * activity's onCreate must have run before this class is built, or me is still null. If the file
 * can't be read or isn't valid JSON, the error is only logged and every field stays null, the same
 * as when a key is absent.
 */
package jp.co.velsavex.QuickSniper;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/// スプラッシュ・スプラッシュ用全画面広告の表示頻度及び広告タイプ(assets/CheckSplSpf.json)
public class CheckSplSpfJson {
	private static final String TAG = "CheckSplSpfJson";
	private static final String FILE_NAME = "CheckSplSpf.json";

	private String adSplashFrequencyStr;
	private String splashTypeStr;
	private String splashTypeWallStr;
	private String splashTypeRankStr;

	public CheckSplSpfJson() {
		try (InputStream in = FlurryActivity.me.getAssets().open(FILE_NAME)) {
			// The delimiter \A matches only the start of input, so next() returns the whole stream
			// as one token. A numeric value such as 3 comes back from optString as the string "3".
			JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			//キーが無い場合はnull
			adSplashFrequencyStr = json.optString("adSplashFrequency", null);
			splashTypeStr = json.optString("splashType", null);
			splashTypeWallStr = json.optString("splashTypeWall", null);
			splashTypeRankStr = json.optString("splashTypeRank", null);
		} catch (IOException | JSONException e) {
			Log.e(TAG, "cannot load " + FILE_NAME, e);
		}
	}

	public String getAdSplashFrequencyStr() {
		return adSplashFrequencyStr;
	}

	public String getSplashTypeStr() {
		return splashTypeStr;
	}

	public String getSplashTypeWallStr() {
		return splashTypeWallStr;
	}

	public String getSplashTypeRankStr() {
		return splashTypeRankStr;
	}
}

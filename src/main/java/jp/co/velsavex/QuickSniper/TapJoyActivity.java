/*
 * Adds a rewarded-video continue flow on top of the splash ads. onCreate builds a confirmation
 * dialog whose OK button plays the Tapjoy full-screen ad, then connects to Tapjoy. The notifiers
 * are registered and the full-screen ad is fetched only after a successful connect, and that fetch
 * sets movieEnabled, which gates the dialog. When the full-screen view closes, a completed
 * playback spends the whole point balance, and the native continueToGame is told whether the video
 * was watched to the end. Static flags carry state between the SDK callbacks and the static entry
 * points.
 */
package jp.co.velsavex.QuickSniper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;

import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyConnectNotifier;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyFullScreenAdNotifier;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.tapjoy.TapjoyVideoNotifier;
import com.tapjoy.TapjoyViewNotifier;

import java.util.Hashtable;

public class TapJoyActivity extends SplashAdActivity {
	private static final String TAG = "TapJoy";
	
	//ダイアログ構築用
	private AlertDialog.Builder continueDialogBuilder;
	//コンテニュー確認ダイアログ
	private static AlertDialog continueDialog = null;
	//ムービー有効フラグ
	private static boolean movieEnabled = false;
	//ムービー見終わったフラグ
	private static boolean movieCompleted = false;
	
	/**
	 * Implemented in native code; it receives true only when the video played to completion since
	 * its last start.
	 */
	public native int continueToGame(boolean status);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		//コンテニューダイアログ設定
		continueDialogBuilder = new AlertDialog.Builder(this);
		continueDialogBuilder.setTitle("コンテニュー");
		continueDialogBuilder.setMessage("ムービーを最後まで見ると、コンテニューが出来るよ!");
		continueDialogBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	TapjoyConnect.getTapjoyConnectInstance().showFullScreenAd();
            }
		});
		// The dialog is static so that the static showFullScreenAd can reach it, and each onCreate
		// replaces it with one built for the new activity.
		continueDialog = continueDialogBuilder.create();
		
		Hashtable<String, String> connectFlags = new Hashtable<String, String>();
		connectFlags.put("enable_logging", "true");
		// Both outcomes are forwarded to instance methods. On failure movieEnabled stays false, so
		// showFullScreenAd never shows the dialog.
		TapjoyConnect.requestTapjoyConnect(getApplicationContext(), "", "", connectFlags, new TapjoyConnectNotifier() {
			public void connectSuccess() {
				onConnectSuccess();
			}
			public void connectFail() {
				onConnectFail();
			}
		});
	}
	
	private void onConnectSuccess() {
		Log.d(TAG, "onConnectSuccess");
		
		//ポイント獲得通知の設定
		TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(new TapjoyEarnedPointsNotifier() {
			public void earnedTapPoints(int pointTotal) {
				Log.d(TAG, "You've just earned " + pointTotal + " Tap Points!");
			}
		});
		
		//動画再生状況の監視
		TapjoyConnect.getTapjoyConnectInstance().setVideoNotifier(new TapjoyVideoNotifier() {
			public void videoComplete() {
				Log.d(TAG, "videoComplete");
				// The flag is cleared on start, on error and after each close, so only a completed
				// playback since the last start counts.
				movieCompleted = true;
			}
			public void videoError(int statusCode) {
				Log.d(TAG, "videoError");
				movieCompleted = false;
			}
			public void videoStart() {
				Log.d(TAG, "videoStart");
				movieCompleted = false;
			}
		});
		
		//全画面広告の開閉通知(viewType 1 = フルスクリーン広告)
		TapjoyConnect.getTapjoyConnectInstance().setTapjoyViewNotifier(new TapjoyViewNotifier() {
			// The open and will-close callbacks only log; viewDidClose is the only one that acts
			// on the full-screen ad.
			public void viewWillOpen(int viewType) {
				Log.i(TAG, "viewWillOpen:" + viewType);
				if (viewType == 1) {
					Log.d(TAG, "TapjoyViewType.FULLSCREEN_AD");
				}
			}
			public void viewWillClose(int viewType) {
				Log.i(TAG, "viewWillClose:" + viewType);
				if (viewType == 1) {
					Log.d(TAG, "TapjoyViewType.FULLSCREEN_AD");
				}
			}
			public void viewDidOpen(int viewType) {
				Log.i(TAG, "viewDidOpen:" + viewType);
				if (viewType == 1) {
					Log.d(TAG, "TapjoyViewType.FULLSCREEN_AD");
				}
			}
			public void viewDidClose(int viewType) {
				Log.i(TAG, "viewDidClose:" + viewType);
				if (viewType == 1) {
					Log.d(TAG, "TapjoyViewType.FULLSCREEN_AD");
					// ※ ここに処理を入れるとFullScreenAdを閉じた時点で処理が実行される
					
					//ポイント全部回収
					if (movieCompleted == true) {
						spendAllPoints();
					}
					
					//コンテニュー開始
					continueToGame(movieCompleted);
					movieCompleted = false;
				}
			}
		});
		
		//全画面動画データダウンロード
		TapjoyConnect.getTapjoyConnectInstance().getFullScreenAd(new TapjoyFullScreenAdNotifier() {
			public void getFullScreenAdResponse() {
				Log.i(TAG, "getFullScreenAdResponse:OK");
				// Only a later failed fetch response sets movieEnabled back to false.
				movieEnabled = true;
			}
			
			public void getFullScreenAdResponseFailed(int error) {
				Log.e(TAG, "getFullScreenAdResponseFailed:NG_" + error);
				movieEnabled = false;
			}
		});
	}
	
	private void onConnectFail() {
		Log.e(TAG, "onConnectFail");
	}

	//動画が使えるか取得
	public static boolean getMovieEnabled() {
		return movieEnabled;
	}
	
	//動画再生
	public static void showFullScreenAd() {
		Log.d(TAG, "showFullScreenAd");
		
		Log.i(TAG, "movieEnabled:" + movieEnabled);
		// Without a fetched ad the call is silently ignored, so getMovieEnabled lets callers know
		// beforehand whether a continue can be offered.
		if (movieEnabled == true) {
			me.runOnUiThread(new Runnable() {
				public void run() {
					continueDialog.show();			
				}
			});
		}
	}
	
	//現在のポイント数を取得
	public static void updatePoints() {
		Log.d(TAG, "updatePoints");
		
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
			// Only logs the balance; nothing stores it.
			public void getUpdatePoints(String currencyName, int pointTotal) {
				Log.d(TAG, "getUpdatePoints");
				Log.i(TAG, "currencyName: " + currencyName);
				Log.i(TAG, "pointTotal: " + pointTotal);
			}
			
			public void getUpdatePointsFailed(String error) {
				Log.e(TAG, "getUpdatePointsFailed");
			}
		});
	}
	
	//指定ポイント減算
	public static void spendPoints(final int point) {
		Log.d(TAG, "spendPoints");
		
		// Only the resulting balance is logged, and the caller gets no result back.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(point, new TapjoySpendPointsNotifier() {
			public void getSpendPointsResponse(String currencyName, int pointTotal) {
				Log.d(TAG, "getSpendPointsResponse");
				Log.i(TAG, "currencyName: " + currencyName);
				Log.i(TAG, "pointTotal: " + pointTotal);
			}
			
			public void getSpendPointsResponseFailed(String error) {
				Log.e(TAG, "getSpendPointsResponseFailed");
			}
		});
	}
	
	//全ポイント減算
	public static void spendAllPoints() {
		Log.d(TAG, "spendAllPoints");
		// Works in two steps: it reads the current balance, then spends exactly that amount in the
		// callback, so a balance of 30 spends 30. If the read fails, nothing is spent.
		TapjoyConnect.getTapjoyConnectInstance().getTapPoints(new TapjoyNotifier() {
			public void getUpdatePoints(String currencyName, int pointTotal) {
				Log.d(TAG, "getUpdatePoints");
				Log.i(TAG, "currencyName: " + currencyName);
				Log.i(TAG, "pointTotal: " + pointTotal);
				
				TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, new TapjoySpendPointsNotifier() {
					// These parameters shadow the outer ones and hold the balance after spending.
					public void getSpendPointsResponse(String currencyName, int pointTotal) {
						Log.d(TAG, "getSpendPointsResponse");
						Log.i(TAG, "currencyName: " + currencyName);
						Log.i(TAG, "pointTotal: " + pointTotal);
					}
					
					public void getSpendPointsResponseFailed(String error) {
						Log.e(TAG, "getSpendPointsResponseFailed");
					}
				});
			}
			
			public void getUpdatePointsFailed(String error) {
				Log.e(TAG, "getUpdatePointsFailed");
			}
		});
	}
}

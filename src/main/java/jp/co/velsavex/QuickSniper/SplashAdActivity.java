/*
 * Sets up three interstitial ad networks (two Bead instances for exit and in-game ads, an AidLab
 * AdController and an i-mobile spot) when the activity is created, ties AidLab preloading to
 * resume and pause, and releases them on destroy. Static entry points read the frequency and
 * ad-type strings loaded by CheckSplSpfJson and pick a network by type code: "B", "A" and "I" each
 * select a network, any other value falls back to Bead, and null shows nothing. Each show call is
 * posted to the UI thread. All of this state is static and assigned in onCreate, so onCreate must
 * have run before any static show method is called.
 */
package jp.co.velsavex.QuickSniper;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import jp.beyond.sdk.Bead;
import jp.co.imobile.sdkads.android.FailNotificationReason;
import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.live_aid.aid.AdController;

///　スプラッシュ＆全画面広告
public class SplashAdActivity extends FlurryActivity {
	//スプラッシュ＆全画面広告(Bead)のインスタンス
	private static Bead mBeadExit = null;
	/**
	 * Both Bead instances are always ended together, in the exit button listener and in onDestroy.
	 */
	private static Bead mBeadOptional = null;
	
	//スプラッシュ＆全画面広告(AidLab)の為のMG
	private static AdController _adController;
	
	//スプラッシュ・スプラッシュ用全画面広告の表示頻度及び広告タイプ
	private static CheckSplSpfJson cssj;
	//ログ出力タグ名
	private static final String TAG = "SplashAdActivity";
	
	/**
	 * The config reader is created first because every static show method reads it, and both Bead
	 * ads are requested here so they can load before a show call.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//スプラッシュ・スプラッシュ用全画面広告の表示頻度及び広告タイプのデータロード
		cssj = new CheckSplSpfJson();	
			
		//スプラッシュ＆全画面広告(Bead)の為のインスタンス生成
		mBeadExit = Bead.createExitInstance("YOUR_BEAD_SID");
		mBeadExit.requestAd(this);
		mBeadOptional = Bead.createOptionalInstance("YOUR_BEAD_SID", 0);
		mBeadOptional.requestAd(this);
		
		//アプリ終了ボタンクリック時のリスナー設定
		mBeadExit.setOnFinishClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Both Bead ads are ended before killProcess, because killing the process stops
				// the app at once and later callbacks such as onDestroy do not get to run.
				mBeadExit.endAd();
				mBeadOptional.endAd();					
				
				//タスクキルによる強制破棄
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		});	
		
		//スプラッシュ＆全画面広告(AidLab)の為のインスタンス生成
		if (_adController == null) {
            // The AidLab controller is static and made once per activity; onDestroy releases it, so
            // a recreated activity makes its own.
            _adController = new AdController("YOUR_AID_MEDIA_CODE", this);
        }
		
		/**
         * i-mobile ad sdk
         */
        // Context, PublisherId, MediaId, SpotId
		ImobileSdkAd.registerSpot(me, "YOUR_IMOBILE_PUBLISHER_ID", "YOUR_IMOBILE_MEDIA_ID", "YOUR_IMOBILE_SPOT_ID");
		// The listener only logs. Showing is driven by the static methods, and the spot is
		// registered above and started below under the same spot id string.
		ImobileSdkAd.setImobileSdkAdListener("YOUR_IMOBILE_SPOT_ID", new ImobileSdkAdListener() {
		    @Override
		    public void onAdReadyCompleted() {
		        Log.d(TAG, "i-mobile App 正常 コールバック 広告の準備ができました");
		    }
		    @Override
		    public void onAdShowCompleted() {
		        Log.d(TAG, "i-mobile 広告表示完了");
		        // After a show completes, isShowAd returning false means the next ad for this spot
		        // is not ready yet, and that is only logged.
		        if (!ImobileSdkAd.isShowAd("YOUR_IMOBILE_SPOT_ID")) {
		        	Log.d(TAG, "i-mobile 広告準備中");
		        }

		        Log.d(TAG, "i-mobile App 正常 コールバック 広告が表示されました");
		    }

		    @Override
		    public void onAdCliclkCompleted() {
		    	Log.d(TAG, "i-mobile App 正常 コールバック 広告のがクリックされました");
		    }
		    @Override
		    public void onAdCloseCompleted() {
		        Log.d(TAG, "i-mobile App 広告クローズ");
		    }
		    @Override
		    public void onFailed(FailNotificationReason reason) {
		    	Log.d(TAG, "i-mobile App エラーコールバック:" + reason.toString());
		    }
		});
		ImobileSdkAd.start("YOUR_IMOBILE_SPOT_ID");
	}
	
	@Override
	protected void onResume() {
		// Preloading restarts on every resume. It relies on _adController having been set in
		// onCreate, which Android always runs before onResume.
		super.onResume();
		//スプラッシュ＆全画面広告(AidLab)の為の全画面広告のプリロード再開
		_adController.startPreloading();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		//スプラッシュ＆全画面広告(AidLab)の為の全画面広告のプリロード休止
		_adController.stopPreloading();	
	}
	
	@Override
	protected void onDestroy() {
		// The AidLab controller is only dropped here, not stopped, since onPause has already
		// stopped its preloading by this point.
		super.onDestroy();
		//スプラッシュ＆全画面広告(Bead)のアクティビティが破棄された時に、内部のリソース等を解放する
		mBeadExit.endAd();
		mBeadOptional.endAd();
		_adController = null;
		
		ImobileSdkAd.activityDestory();
		
	}
	
	//全画面広告表示処理
	public static void showOptionalAd(int adCount) {
		//デバッグ用
		Log.d(TAG, "showOptionalAd:" + adCount);
		Log.d(TAG, "adSplashFrequency:" + cssj.getAdSplashFrequencyStr());
		
		// The frequency is parsed on every call, and a non-numeric string makes Integer.parseInt
		// throw NumberFormatException.
		int adSplashFrequency = Integer.parseInt(cssj.getAdSplashFrequencyStr());
		// Zero does not disable ads here; it means every third count, so adCount 3 and 6 show an
		// ad and 4 does not. An adCount of 0 shows an ad for any frequency because 0 % n is 0.
		if (adSplashFrequency == 0) {
			//表示頻度が0の場合、adCount%3==0の時だけ全画面広告表示
			if ((adCount % 3) == 0) {
				String adUseStr = cssj.getSplashTypeStr();
				if (adUseStr != null) {
					if (adUseStr.equals("B")) {
						showBeadOptionalAd();
					} else if (adUseStr.equals("A")) {
						showAidOptionalAd();
					} else if (adUseStr.equals("I")) {
						showIMobileOptionalAd();
					} else {
						showBeadOptionalAd();
					}
				}
			}		
		
		} else {
			//それ以外の場合、adCountが表示頻度で割り切れる時だけ全画面広告表示
			if ((adCount % adSplashFrequency) == 0) {
				// This is reached only when adCount is a multiple of the frequency, for example
				// frequency 5 with adCount 10 but not with 12.
				String adUseStr = cssj.getSplashTypeStr();
				if (adUseStr != null) {
					if (adUseStr.equals("B")) {
						showBeadOptionalAd();
					} else if (adUseStr.equals("A")) {
						showAidOptionalAd();
					} else if (adUseStr.equals("I")) {
						showIMobileOptionalAd();
					} else {
						showBeadOptionalAd();
					}
				}
			}
		}
	}
	
	//Wall用の全画面広告表示処理
	public static void showOptionalAdWall() {
		//デバッグ用
		Log.d(TAG, "showOptionalAdWall");
		Log.d(TAG, "splashTypeWallStr:" + cssj.getSplashTypeWallStr());

		int adSplashFrequency = Integer.parseInt(cssj.getAdSplashFrequencyStr());
		// Unlike showOptionalAd, a frequency of 0 turns the wall ad off, and any other value
		// simply enables it with no counting.
		if (adSplashFrequency != 0) {
			//表示頻度が0以外の時、Wall用の広告タイプに従って表示
			String adUseStr = cssj.getSplashTypeWallStr();
			if (adUseStr != null) {
				if (adUseStr.equals("B")) {
					showBeadOptionalAd();
				} else if (adUseStr.equals("A")) {
					showAidOptionalAd();
				} else if (adUseStr.equals("I")) {
					showIMobileOptionalAd();
				} else {
					showBeadOptionalAd();
				}
			}
		}
	}
	
	//ランキング扱いでの全画面広告表示処理
	public static void showOptionalAdRank() {
		//デバッグ用
		Log.d(TAG, "showOptionalAdRank");
		Log.d(TAG, "splashTypeRankStr:" + cssj.getSplashTypeRankStr());
		
		int adSplashFrequency = Integer.parseInt(cssj.getAdSplashFrequencyStr());
		// Same on/off rule as the wall method, but using the ranking ad-type string.
		if (adSplashFrequency != 0) {
			//表示頻度が0以外の時、ランキング用の広告タイプに従って表示
			String adUseStr = cssj.getSplashTypeRankStr();
			if (adUseStr != null) {
				if (adUseStr.equals("B")) {
					showBeadOptionalAd();
				} else if (adUseStr.equals("A")) {
					showAidOptionalAd();
				} else if (adUseStr.equals("I")) {
					showIMobileOptionalAd();
				} else {
					showBeadOptionalAd();
				}
			}
		}
	}
	
	//アプリ終了時の全画面広告表示
	public static void showExitAd() {
		//デバッグ用
		Log.d(TAG, "showExitAd");
		
		//アプリ終了時は、全画面広告タイプに従って広告が表示される(頻度無視)
		String adUseStr = cssj.getSplashTypeStr();
		// Uses the same type string as showOptionalAd but dispatches to each network's exit
		// variant.
		if (adUseStr != null) {
			if (adUseStr.equals("B")) {
				showBeadExitAd();
			} else if (adUseStr.equals("A")) {
				showAidExitAd();
			} else if (adUseStr.equals("I")) {
				showIMobileExitAd();
			} else {
				showBeadExitAd();
			}
		}
	}
	
	//Bead全画面広告表示
	public static void showBeadOptionalAd() {
		// Posting to the UI thread lets the static callers run on any thread while the SDK show
		// call itself runs on the UI thread.
		me.runOnUiThread(new Runnable() {
				
			public void run() {				
				mBeadOptional.showAd(me);
			}
		});	
	}
	
	//Bead終了時広告表示
	public static void showBeadExitAd() {
		me.runOnUiThread(new Runnable() {
				
			public void run() {				
				mBeadExit.showAd(me);
			}
		});	
	}
	
	//AidLab全画面広告表示
	public static void showAidOptionalAd() {
		me.runOnUiThread(new Runnable() {
		        public void run() {
		            _adController.showDialog(AdController.DialogType.ON_DEMAND);
		        }
		}); 	
	}

	//AidLab終了時広告表示
	public static void showAidExitAd() {
		me.runOnUiThread(new Runnable() {
	        public void run() {
	            _adController.showDialog(AdController.DialogType.ON_EXIT);
	        }
		}); 	
	}
	
	//iMobile全画面広告表示
	public static void showIMobileOptionalAd() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				ImobileSdkAd.showAd(me, "YOUR_IMOBILE_SPOT_ID");
			}
		});
	}
	
	//iMobile終了時広告表示(強制表示)
	public static void showIMobileExitAd() {
		me.runOnUiThread(new Runnable() {
			public void run() {
				ImobileSdkAd.showAdforce(me, "YOUR_IMOBILE_SPOT_ID");
			}
		});
	}
	
}

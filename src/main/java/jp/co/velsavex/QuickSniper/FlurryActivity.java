/*
 * Stores each newly created activity in the static field me so that static code, such as
 * CheckSplSpfJson, can reach the current one.
 */
package jp.co.velsavex.QuickSniper;

import android.app.Activity;
import android.os.Bundle;

/// 実行中のアクティビティを静的メソッドから使う為の基底クラス
public class FlurryActivity extends Activity {
	//実行中のアクティビティ
	protected static Activity me = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		me = this;
	}
}

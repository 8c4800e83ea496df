// Stand-in for the game's native code (its C++ library is not part of this project): receives continueToGame
// under Robolectric and logs the status, so that the result can be read.
package jp.co.velsavex.game;

import android.util.Log;

import jp.co.velsavex.QuickSniper.TapJoyActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(TapJoyActivity.class)
public class ShadowTapJoyActivity extends ShadowActivity {
	@Implementation
	protected int continueToGame(boolean status) {
		Log.d("Game", "continueToGame:" + status);
		return 0;
	}
}

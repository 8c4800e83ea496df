// Stand-in for the Tapjoy SDK, which no registry serves: told of points earned.
package com.tapjoy;

public interface TapjoyEarnedPointsNotifier {
	void earnedTapPoints(int amount);
}

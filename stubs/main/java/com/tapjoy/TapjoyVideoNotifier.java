// Stand-in for the Tapjoy SDK, which no registry serves: told how a movie plays.
package com.tapjoy;

public interface TapjoyVideoNotifier {
	void videoComplete();

	void videoError(int statusCode);

	void videoStart();
}

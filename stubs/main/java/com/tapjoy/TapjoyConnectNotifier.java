// Stand-in for the Tapjoy SDK, which no registry serves: answers requestTapjoyConnect.
package com.tapjoy;

public interface TapjoyConnectNotifier {
	void connectSuccess();

	void connectFail();
}

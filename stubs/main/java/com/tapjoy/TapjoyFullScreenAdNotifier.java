// Stand-in for the Tapjoy SDK, which no registry serves: answers getFullScreenAd.
package com.tapjoy;

public interface TapjoyFullScreenAdNotifier {
	void getFullScreenAdResponse();

	void getFullScreenAdResponseFailed(int error);
}

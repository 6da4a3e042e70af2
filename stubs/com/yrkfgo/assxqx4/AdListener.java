// Stand-in for the ad SDK's ad callbacks.
package com.yrkfgo.assxqx4;

public interface AdListener {
	void onAdLoadedListener();
	void onAdLoadingListener();
	void onAdShowing();
	void noAdListener();
	void onAdCached(AdConfig.AdType adType);
	void onAdClosed();
	void onAdError(String message);
	void onCloseListener();
	void onIntegrationError(String message);
	void onAdClickedListener();
	void onAdExpandedListner();
}

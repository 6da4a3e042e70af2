// Stand-in for the ad SDK's EULA callbacks.
package com.yrkfgo.assxqx4;

public interface EulaListener {
	void optinResult(boolean accepted);
	void showingEula();
}

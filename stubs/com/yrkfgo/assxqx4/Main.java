// Stand-in for the ad SDK's entry point: it shows no ads. It keeps one cached ad a type, tells
// AdConfig's listener what happens and logs each call under the tag "assxqx4".
package com.yrkfgo.assxqx4;

import android.app.Activity;
import android.util.Log;

import java.util.EnumSet;

public class Main {
	private final EnumSet<AdConfig.AdType> cached = EnumSet.noneOf(AdConfig.AdType.class);

	public Main(Activity activity) {
	}

	public void startInterstitialAd(AdConfig.AdType adType) {
		Log.i("assxqx4", "startInterstitialAd " + adType);
		cached.add(adType);
		if (AdConfig.adListener != null) AdConfig.adListener.onAdCached(adType);
	}

	public void showCachedAd(AdConfig.AdType adType) throws Exception {
		if (!cached.remove(adType)) throw new Exception("No hay anuncio en caché: " + adType);
		Log.i("assxqx4", "showCachedAd " + adType);
		if (AdConfig.adListener != null) AdConfig.adListener.onAdShowing();
	}

	public void start360BannerAd(Activity activity) {
		Log.i("assxqx4", "start360BannerAd");
		if (AdConfig.adListener != null) AdConfig.adListener.onAdShowing();
	}
}

// Stand-in for the ad SDK's settings: it shows no ads and keeps only the ad listener, which Main
// tells; the other settings are taken and not used.
package com.yrkfgo.assxqx4;

public class AdConfig {
	public enum AdType { smartwall }

	public enum EulaLanguage { ENGLISH, FRENCH, SPANISH, CHINESE, JAPANESE, TURKISH, RUSSIAN, ARABIC, ITALIAN, GERMAN, KOREAN, PORTUGUESE }

	static AdListener adListener;

	public static void setAppId(long id) { }
	public static void setApiKey(String key) { }
	public static void setEulaListener(EulaListener listener) { }
	public static void setAdListener(AdListener listener) { adListener = listener; }
	public static void setCachingEnabled(boolean enabled) { }
	public static void setTestMode(boolean test) { }
	public static void setEulaLanguage(EulaLanguage language) { }
}

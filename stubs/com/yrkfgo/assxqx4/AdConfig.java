// Stand-in for the ad SDK's settings: it keeps what the app sets and shows no ads.
package com.yrkfgo.assxqx4;

public class AdConfig {
	public enum AdType { smartwall }

	public enum EulaLanguage { ENGLISH, FRENCH, SPANISH, CHINESE, JAPANESE, TURKISH, RUSSIAN, ARABIC, ITALIAN, GERMAN, KOREAN, PORTUGUESE }

	static long appId;
	static String apiKey;
	static EulaListener eulaListener;
	static AdListener adListener;
	static boolean cachingEnabled;
	static boolean testMode;
	static EulaLanguage eulaLanguage;

	public static void setAppId(long id) { appId = id; }
	public static void setApiKey(String key) { apiKey = key; }
	public static void setEulaListener(EulaListener listener) { eulaListener = listener; }
	public static void setAdListener(AdListener listener) { adListener = listener; }
	public static void setCachingEnabled(boolean enabled) { cachingEnabled = enabled; }
	public static void setTestMode(boolean test) { testMode = test; }
	public static void setEulaLanguage(EulaLanguage language) { eulaLanguage = language; }
}

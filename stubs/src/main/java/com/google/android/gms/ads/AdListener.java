// Stand-in for Google's ads SDK (not served by any registry here): the listener's callbacks,
// empty, for the app to override.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {}

	public void onAdOpened() {}

	public void onAdClosed() {}

	public void onAdFailedToLoad(int errorCode) {}

	public void onAdLeftApplication() {}
}

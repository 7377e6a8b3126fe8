// Stand-in for Google's ads SDK (not served by any registry here): a full-screen ad that draws
// nothing. A load is answered later on the main looper; the ad is loaded from then until shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	/** No ad server is asked, so the id is not kept. */
	public void setAdUnitId(String adUnitId) {}

	public void loadAd(AdRequest request) {
		handler.post(() -> loaded = AdRequest.answer(context, listener));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Here show only clears loaded and calls no listener; the SDK's show displays the ad and calls
	 * onAdOpened.
	 */
	public void show() {
		loaded = false;
	}
}

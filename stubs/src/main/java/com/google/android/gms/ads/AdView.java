// Stand-in for Google's ads SDK (not served by any registry here): a banner view that draws no ad.
// A load is answered later on the main looper, so a listener set right after loadAd hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		handler.post(() -> AdRequest.answer(getContext(), listener));
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Pausing and resuming do nothing here, while the SDK's AdView pauses and resumes its ad
	 * refresh.
	 */
	public void pause() {}

	public void resume() {}

	public void destroy() {
		handler.removeCallbacksAndMessages(null);
	}
}

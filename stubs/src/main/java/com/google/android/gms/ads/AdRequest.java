// Stand-in for Google's ads SDK (not served by any registry here): no ad server is asked, so a
// request carries nothing; a load succeeds while a network is connected.
package com.google.android.gms.ads;

import android.content.Context;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AdRequest {
	private static final int ERROR_CODE_NETWORK_ERROR = 2;

	private AdRequest() {}

	/** Answers a load to the listener that is set by now; returns whether it loaded. */
	static boolean answer(Context context, AdListener listener) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		boolean loaded = info != null && info.isConnected();
		if (listener != null) {
			if (loaded)
				listener.onAdLoaded();
			else
				listener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
		}
		return loaded;
	}

	public static final class Builder {
		/**
		 * The location is ignored here, unlike the SDK's builder, which attaches it to the request
		 * for ad targeting.
		 */
		public Builder setLocation(Location location) {
			return this;
		}

		public Builder tagForChildDirectedTreatment(boolean childDirected) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}

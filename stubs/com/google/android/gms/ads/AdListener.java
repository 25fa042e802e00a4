// Stand-in for the ads SDK's AdListener (the SDK is not served here): only the callbacks this app overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}

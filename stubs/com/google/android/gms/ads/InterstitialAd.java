// Stand-in for the ads SDK's InterstitialAd (the SDK is not served here): no ad service is reached.
// loadAd makes the ad loaded and tells onAdLoaded; show makes it unloaded and tells onAdClosed, as an ad closed at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	private String adUnitId;
	private AdListener listener = new AdListener() {
	};
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	/**
	 * Calls onAdLoaded synchronously inside loadAd, unlike the SDK, which reports the load later.
	 */
	public void loadAd(AdRequest request) {
		this.loaded = true;
		this.listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return this.loaded;
	}

	public void show() {
		this.loaded = false;
		this.listener.onAdClosed();
	}
}

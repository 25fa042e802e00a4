// Stand-in for the ads SDK's NativeExpressAdView (the SDK is not served here): a plain empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Extends View, whereas the SDK's NativeExpressAdView is a ViewGroup that holds the ad.
 */
public class NativeExpressAdView extends View {
	private AdSize adSize;
	private String adUnitId;

	public NativeExpressAdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
	}
}

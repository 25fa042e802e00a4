// Stand-in for the ads SDK's AdSize (the SDK is not served here): it only keeps the size.
package com.google.android.gms.ads;

public class AdSize {
	private final int width;
	private final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

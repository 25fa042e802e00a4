/*
 * Third screen, built like AppOrGame: a yes or no pick tints the chosen button cyan and clears the
 * other, and the next button starts Patching with the name carried over. Ads follow the same
 * pattern, with an interstitial shown as soon as it loads and a full-width, 250-high native ad
 * placed in adLayout.
 */
package co.calvavo.hack_game;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class CheckRoot extends Activity implements View.OnClickListener {
	public String name;
	InterstitialAd mInterstitialAd;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.checkroot);
		this.mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		this.mInterstitialAd.setAdListener(new AdListener() {
			public void onAdLoaded() {
				CheckRoot.this.mInterstitialAd.show();
			}
		});
		requestNewInterstitial();

		Bundle extras = getIntent().getExtras();

		// This throws if the intent has no extras; the name arrives from AppOrGame.
		this.name = extras.getString("name");

		findViewById(R.id.next_btn).getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);

		NativeExpressAdView adView = new NativeExpressAdView(this);
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
		adView.setAdUnitId(getString(R.string.native_admob_large));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		LinearLayout AdLayout = findViewById(R.id.adLayout);
		AdLayout.addView(adView);

		findViewById(R.id.next_btn).getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
	}

	public void onClick(View v)
	{
		// Picking yes or no breaks out to the common tail, which removes the dark grey tint and
		// enables next. The next case returns, so the tail never runs for it.
		switch (v.getId()) {
			case R.id.yes:
				findViewById(R.id.yes)
					.getBackground()
					.setColorFilter(Color.CYAN, PorterDuff.Mode.MULTIPLY);
				findViewById(R.id.no).getBackground().clearColorFilter();
				break;

			case R.id.no:
				findViewById(R.id.no)
					.getBackground()
					.setColorFilter(Color.CYAN, PorterDuff.Mode.MULTIPLY);
				findViewById(R.id.yes).getBackground().clearColorFilter();
				break;

			case R.id.next_btn:
				Intent PatchingIntent = new Intent(this, Patching.class);
				PatchingIntent.putExtra("name", this.name);
				startActivity(PatchingIntent);
				return;
		}

		findViewById(R.id.next_btn)
			.getBackground()
			.clearColorFilter();
		findViewById(R.id.next_btn).setEnabled(true);
	}

	/**
	 * A fresh request is built on each call, and the listener set in onCreate shows the ad once it
	 * arrives.
	 */
	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		this.mInterstitialAd.loadAd(adRequest);
	}
}

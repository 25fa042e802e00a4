/*
 * Second choice screen in the flow after Confirm: tapping the app or the game option tints that
 * button cyan and clears the other, and the next button forwards the received name to CheckRoot.
 * An interstitial ad is requested on create and shown the moment it loads, and a full-width native
 * ad is added to adLayout.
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

public class AppOrGame extends Activity implements View.OnClickListener {
	/**
	 * Label of the chosen application, taken from the launching intent and only passed on to
	 * CheckRoot.
	 */
	public String name;
	InterstitialAd mInterstitialAd;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apporgame);
		this.mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		this.mInterstitialAd.setAdListener(new AdListener ()
		{
			public void onAdLoaded()
			{
				AppOrGame.this.mInterstitialAd.show();
			}
		});
		requestNewInterstitial();

		// getExtras returns null when the intent carries no extras, so this screen expects to be
		// started with the name extra, as Confirm does.
		Bundle extras = getIntent().getExtras();
		this.name = extras.getString("name");

		NativeExpressAdView adView = new NativeExpressAdView(this);
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
		adView.setAdUnitId(getString(R.string.native_admob_large));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		LinearLayout AdLayout = findViewById(R.id.adLayout);
		AdLayout.addView(adView);

		// The next button starts multiplied by dark grey; the first option pick clears that filter
		// in onClick.
		findViewById(R.id.next_btn).getBackground().setColorFilter(Color.DKGRAY, PorterDuff.Mode.MULTIPLY);
	}

	/**
	 * Both option cases break out to the shared code after the switch, which lifts the tint and
	 * enables next; the next case returns first, so that code never runs for it.
	 */
	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.app:
				findViewById(R.id.app)
						.getBackground()
						.setColorFilter(Color.CYAN, PorterDuff.Mode.MULTIPLY);
				findViewById(R.id.game)
						.getBackground()
						.clearColorFilter();
				break;

			case R.id.game:
				findViewById(R.id.game)
						.getBackground()
						.setColorFilter(Color.CYAN, PorterDuff.Mode.MULTIPLY);
				findViewById(R.id.app)
						.getBackground()
						.clearColorFilter();
				break;

			case R.id.next_btn:
				Intent CheckRootIntent = new Intent(this, CheckRoot.class);
				CheckRootIntent.putExtra("name", this.name);
				startActivity(CheckRootIntent);
				return;
		}
		findViewById(R.id.next_btn)
				.getBackground()
				.clearColorFilter();
		findViewById(R.id.next_btn).setEnabled(true);
	}

	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		this.mInterstitialAd.loadAd(adRequest);
	}
}

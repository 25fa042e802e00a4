/*
 * Entry screen: the start button opens Select, the installed app list. An interstitial ad is
 * requested at once and shown as soon as it has loaded.
 */
package co.calvavo.hack_game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity implements View.OnClickListener
{
	InterstitialAd mInterstitialAd;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		findViewById(R.id.startbutton).setOnClickListener(this);

		this.mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));

		this.mInterstitialAd.setAdListener(new AdListener()
		{
			// Because the ad is shown from onAdLoaded, it appears whenever loading finishes, over
			// whatever is on screen at that moment.
			public void onAdLoaded()
			{
				MainActivity.this.mInterstitialAd.show();
			}
		});
		requestNewInterstitial();
	}

	public void onClick(View v)
	{
		// Only the start button is registered as a listener, so this single case is the only one
		// reached.
		switch (v.getId()) {
			case   R.id.startbutton:
				startActivity(new Intent(this, Select.class));
		}
	}

	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		this.mInterstitialAd.loadAd(adRequest);
	}
}

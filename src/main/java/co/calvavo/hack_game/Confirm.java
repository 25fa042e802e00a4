/*
 * Shows the application picked in Select, with its label, package name and launcher icon, and lets
 * the user go on or go back. Next opens AppOrGame with only the label, so the package name goes no
 * further than this screen. Back finishes this activity and returns to the list. An interstitial
 * shown on load and a native ad fill the rest of the screen.
 */
package co.calvavo.hack_game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Confirm extends Activity implements View.OnClickListener {
	public String name;
	public String packagename;
	InterstitialAd mInterstitialAd;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm);
		this.mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		this.mInterstitialAd.setAdListener(new AdListener ()
		{
			public void onAdLoaded()
			{
				Confirm.this.mInterstitialAd.show();
			}
		});
		requestNewInterstitial();

		Bundle extras = getIntent().getExtras();
		this.name = extras.getString("name");
		this.packagename = extras.getString("package");

		TextView appname = findViewById(R.id.txt);
		// Label and package go on separate lines, the same text layout Select uses for its rows.
		appname.setText(this.name + "\n" + this.packagename);
		try {
			// The icon is looked up by package name. If the package has been removed since the
			// list was built, NameNotFoundException is logged and the text stays without an icon.
			Drawable image = getPackageManager().getApplicationIcon(this.packagename);
			// setCompoundDrawables draws a drawable only within its bounds, so they are set here
			// to a 70 by 70 pixel square.
			image.setBounds(0, 0, 70, 70);
			appname.setCompoundDrawables(image, null, null, null);
			appname.setCompoundDrawablePadding(20);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		findViewById(R.id.next).setOnClickListener(this);
		findViewById(R.id.back).setOnClickListener(this);

		NativeExpressAdView adView = new NativeExpressAdView(this);
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
		adView.setAdUnitId(getString(R.string.native_admob_large));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		LinearLayout AdLayout = findViewById(R.id.adLayout);
		AdLayout.addView(adView);
	}

	public void onClick(View v)
	{
		switch (v.getId()) {
			case R.id.next:
				Intent AppOrGameIntent = new Intent(this, AppOrGame.class);
				AppOrGameIntent.putExtra("name", this.name);
				startActivity(AppOrGameIntent);
				break;

			case R.id.back:
				finish();
				break;
		}
	}

	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		this.mInterstitialAd.loadAd(adRequest);
	}
}

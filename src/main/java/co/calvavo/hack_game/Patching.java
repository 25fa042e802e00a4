/*
 * Final screen: a background thread fills a progress bar step by step, then on the UI thread shows
 * the interstitial if one is loaded, otherwise the ready dialog. Closing the interstitial also
 * opens that dialog. The dialog's rate button opens this app's store page and then shows a second,
 * non-cancelable wait dialog. The end can come while the activity is hidden, so the static active
 * flag and pendingEnd defer it until onStart, and onDestroy interrupts the thread.
 */
package co.calvavo.hack_game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;

public class Patching extends Activity {
	private int progress = 0;
	/**
	 * At one step per millisecond of sleep, 40000 steps take at least about 40 seconds.
	 */
	private int pBarMax = 40000;
	private ProgressDialog mProgressDlg;
	public String name;
	InterstitialAd mInterstitialAd;
	/**
	 * True between onStart and onStop. It is static, so every instance of this class shares it.
	 */
	static boolean active = false;

	private ProgressDialog check;
	private Thread progressThread;
	/**
	 * End-of-progress action, saved when it fires while the activity is stopped; onStart runs it
	 * once and then clears it.
	 */
	private Runnable pendingEnd;

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.patching);
		this.mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		this.mInterstitialAd.setAdListener(new AdListener() {
			// Unlike on the other screens, this interstitial is not shown on load, only at the end
			// of progress. After it closes, a new ad is requested and the ready dialog appears.
			public void onAdClosed() {
				Patching.this.requestNewInterstitial();
				Patching.this.mProgressDlg.show();
			}
		});
		requestNewInterstitial();

		Bundle extras = getIntent().getExtras();
		this.name = extras.getString("name");

		((TextView)findViewById(R.id.textView1))
			.setText("Please wait paching in  process " + this.name + " !");
		this.check = new ProgressDialog(this);
		this.check.setMessage(
			"Your download will start shortly, if it doesn't start please wait a moment then try again ...");

		this.check.setCancelable(false);

		this.mProgressDlg = new ProgressDialog(this);
		this.mProgressDlg.setMessage(
			"The patch for " + this.name + " is ready ! if you like this app please put 5 stars Review ... \n note: Rate isn't necessary");

		this.mProgressDlg.setCancelable(false);
		this.mProgressDlg.setButton(DialogInterface.BUTTON_POSITIVE, "Rate Now !",
		new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				String url = "https://play.google.com/store/apps/details?id=" + Patching.this.getApplicationContext().getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				Patching.this.startActivity(i);
				Patching.this.check.show();
			}
		});
		final ProgressBar pBar = findViewById(R.id.progressBar1);
		pBar.setMax(this.pBarMax);

		this.progressThread = new Thread() {
			public void run() {
				// The loop runs steps 0 through 40000 inclusive, so the bar ends exactly at its
				// maximum before the end action is posted.
				while (Patching.this.progress <= Patching.this.pBarMax) {
					try {
						pBar.setProgress(Patching.this.progress);
						Thread.sleep(1L);

						Patching.this.progress += 1;
					}
					catch (InterruptedException e)
					{
						// An interrupt from onDestroy lands in sleep and ends the thread without
						// posting the end action.
						return;
					}
				}
				Patching.this.runOnUiThread(new Runnable() {
					public void run() {
						if (Patching.active) {
							if (Patching.this.mInterstitialAd.isLoaded()) {
								Patching.this.mInterstitialAd.show();
							}
							else {
								Patching.this.mProgressDlg.show();
							}
						}
						else {
							Patching.this.pendingEnd = this;
						}
					}
				});
			}
		};
		this.progressThread.start();

		NativeExpressAdView adView = new NativeExpressAdView(this);
		adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
		adView.setAdUnitId(getString(R.string.native_admob_large));
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		LinearLayout AdLayout = findViewById(R.id.adLayout);
		AdLayout.addView(adView);
	}

	public void onStart()
	{
		super.onStart();
		active = true;
		if (this.pendingEnd != null) {
			this.pendingEnd.run();
			this.pendingEnd = null;
		}
	}

	public void onStop()
	{
		super.onStop();
		active = false;
	}

	public void onDestroy()
	{
		super.onDestroy();
		active = false;
		this.progressThread.interrupt();
	}

	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		this.mInterstitialAd.loadAd(adRequest);
	}
}

/*
 * Lists the user-installed applications, each as a clickable row with label, package name and
 * icon, and opens Confirm for the tapped row. installedApps returns a flat array of label and
 * package pairs. onCreate turns each pair into a TextView, and CustomTouchListener reads the two
 * values back by splitting the row text on the newline. An interstitial is requested on create and
 * shown as soon as it loads.
 */
package co.calvavo.hack_game;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class Select extends Activity {
	public String name;
	public String packagename;
	InterstitialAd mInterstitialAd;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select);
		this.mInterstitialAd = new InterstitialAd(this);
		this.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_admob));
		this.mInterstitialAd.setAdListener(new AdListener()
		{
			public void onAdLoaded()
			{
				Select.this.mInterstitialAd.show();
			}
		});
		requestNewInterstitial();
		String[] packageNames_Labels = installedApps();
		LinearLayout linear = findViewById(R.id.linear);

		if (linear.getChildCount() > 0) {
			linear.removeAllViews();
		}
		List<TextView> textList = new ArrayList<>(packageNames_Labels.length);
		// entries come in pairs: label at i, package name at i + 1
		for (int i = 0; i < packageNames_Labels.length; i += 2) {
			// This app's own package is skipped so it does not list itself.
			if (!String.valueOf(packageNames_Labels[(i + 1)]).equals(String.valueOf(getApplicationContext()
					.getPackageName())))
			{
				TextView newTV = new TextView(this);

				// A label holding a line break would shift the split in CustomTouchListener, so
				// breaks become spaces and the split still yields exactly the label and the
				// package.
				if (packageNames_Labels[i].contains("\n")) {
					packageNames_Labels[i] = packageNames_Labels[i]
							.replace("\n", " ");
				}
				newTV.setText(packageNames_Labels[i] + "\n" + packageNames_Labels[(i + 1)]);
				newTV.setTextColor(Color.BLACK);
				newTV.setPadding(5, 5, 5, 10);
				try {
					Drawable image = getPackageManager().getApplicationIcon(packageNames_Labels[(i + 1)]);
					image.setBounds(0, 0, 70, 70);
					newTV.setCompoundDrawables(image, null, null, null);
					newTV.setCompoundDrawablePadding(20);
					newTV.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
					// A row is added only after its icon loads, so a package whose icon can't be
					// found is left out of the list.
					linear.addView(newTV);
					textList.add(newTV);
					newTV.setOnClickListener(new CustomTouchListener());
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public String[] installedApps()
	{
		List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);

		// The array is sized for two entries per package. System packages leave trailing slots
		// null, and the second loop drops them: for example, 5 packages with 2 user ones give 10
		// slots, 4 filled, and a 4-entry result.
		String[] apps = new String[packs.size() * 2];
		int index = 0;
		for (int j = 0; j < packs.size(); j++) {
			PackageInfo p = packs.get(j);
			if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
				String appName = p.applicationInfo.loadLabel(getPackageManager()).toString();

				apps[(index++)] = String.valueOf(appName);
				apps[(index++)] = String.valueOf(p.packageName);
			}
		}
		List<String> list = new ArrayList<>();
		for (String s : apps) {
			if (s != null) {
				list.add(s);
			}
		}
		return list.toArray(new String[list.size()]);
	}

	public class CustomTouchListener implements View.OnClickListener
	{
		public CustomTouchListener() {
		}

		public void onClick(View view) {
			// Index 0 is the label and index 1 the package, matching the text built in onCreate.
			String[] str = String.valueOf(((TextView)view).getText()).split("\n");
			Select.this.name = str[0];
			Select.this.packagename = str[1];

			Intent ConfirmIntent = new Intent(Select.this, Confirm.class);
			ConfirmIntent.putExtra("name", Select.this.name);
			ConfirmIntent.putExtra("package", Select.this.packagename);
			Select.this.startActivity(ConfirmIntent);
		}
	}

	private void requestNewInterstitial()
	{
		AdRequest adRequest = new AdRequest.Builder().build();
		this.mInterstitialAd.loadAd(adRequest);
	}
}

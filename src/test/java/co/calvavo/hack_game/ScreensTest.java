/*
 * Runs each screen of the app under Robolectric and checks what it shows and which screen it opens
 * next: the start screen, the app list, the confirmation, the two choice screens, and the patching
 * screen with its rating dialog. Screens are built with an intent carrying "name" and "package"
 * extras, and the intent each one starts is read back from the activity's shadow. Installed apps
 * are faked through the shadow package manager, so each test sees only the packages it installs.
 * In these ad classes loadAd marks an interstitial loaded at once, so isLoaded holds right after
 * setup.
 */
package co.calvavo.hack_game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.ColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.NativeExpressAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	/**
	 * setup takes the screen through create, start and resume, so its views and click listeners
	 * exist. The controller is returned so a test can drive later lifecycle steps itself.
	 */
	private static <T extends Activity> ActivityController<T> controller(Class<T> screen, String name, String packagename) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("name", name);
		intent.putExtra("package", packagename);
		return Robolectric.buildActivity(screen, intent).setup();
	}

	private static <T extends Activity> T start(Class<T> screen, String name, String packagename) {
		return controller(screen, name, packagename).get();
	}

	/**
	 * getNextStartedActivity removes the intent it returns, so a second call reads the next one;
	 * if nothing was started, the null result fails the test. A null name checks that no "name"
	 * extra was put.
	 */
	private static Intent next(Activity activity, Class<?> screen, String name) {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(name, started.getStringExtra("name"));
		return started;
	}

	private static void assertNativeAd(Activity activity) {
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		assertTrue(adLayout.getChildAt(0) instanceof NativeExpressAdView);
	}

	/**
	 * Gives the fake package a green icon, so screens that load the icon get a drawable instead of
	 * nothing.
	 */
	private static void install(String packagename, String label, int flags) {
		PackageInfo info = new PackageInfo();
		info.packageName = packagename;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packagename;
		info.applicationInfo.nonLocalizedLabel = label;
		info.applicationInfo.flags = flags;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.setApplicationIcon(packagename, new ColorDrawable(0xFF00AA00));
	}

	@Test
	public void startTapStartsSelect() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.mInterstitialAd);
		activity.findViewById(R.id.startbutton).performClick();
		// The start screen passes no "name" extra.
		next(activity, Select.class, null);
	}

	@Test
	public void selectListsUserAppsOnlyAndTapConfirmsOne() {
		install("com.example.notes", "My\nNotes", 0);
		// The system flag is set so the list must leave this app out.
		install("com.example.system", "System", ApplicationInfo.FLAG_SYSTEM);
		install("com.example.blank", "", 0);
		// The app's own package also gets an icon; the count of two below shows it is not listed
		// as a row.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
			.setApplicationIcon("co.calvavo.hack_game", new ColorDrawable(0xFF00AA00));
		Select activity = Robolectric.buildActivity(Select.class).setup().get();
		assertNotNull(activity.mInterstitialAd);
		LinearLayout linear = activity.findViewById(R.id.linear);
		// Two rows: the system app is left out, while the app with an empty label still gets a
		// row.
		assertEquals(2, linear.getChildCount());
		// With an empty label, the row text starts with the line break that comes before the
		// package name.
		assertEquals("\ncom.example.blank", ((TextView) linear.getChildAt(1)).getText().toString());
		TextView row = (TextView) linear.getChildAt(0);
		// The line break inside the label becomes a space, both in the row and in the name passed
		// to the next screen.
		assertEquals("My Notes\ncom.example.notes", row.getText().toString());
		assertNotNull(row.getCompoundDrawables()[0]);
		row.performClick();
		assertEquals("com.example.notes", next(activity, Confirm.class, "My Notes").getStringExtra("package"));
	}

	@Test
	public void confirmShowsTheAppAndGoesOnOrBack() {
		install("com.example.notes", "Notes", 0);
		Confirm activity = start(Confirm.class, "Notes", "com.example.notes");
		assertNotNull(activity.mInterstitialAd);
		TextView txt = activity.findViewById(R.id.txt);
		assertEquals("Notes\ncom.example.notes", txt.getText().toString());
		assertNotNull(txt.getCompoundDrawables()[0]);
		assertNativeAd(activity);
		activity.findViewById(R.id.next).performClick();
		next(activity, AppOrGame.class, "Notes");
		activity.findViewById(R.id.back).performClick();
		// Back closes the confirmation screen instead of starting another one.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void confirmShowsAnAppThatIsNotInstalledWithoutIcon() {
		// Nothing is installed under this package, so the icon lookup fails and the screen still
		// shows the name and package.
		Confirm activity = start(Confirm.class, "Gone", "com.example.gone");
		TextView txt = activity.findViewById(R.id.txt);
		assertEquals("Gone\ncom.example.gone", txt.getText().toString());
		assertNull(txt.getCompoundDrawables()[0]);
	}

	// a button's background is a RippleDrawable: its tint shows on its first layer
	private static ColorFilter tint(Activity activity, int button) {
		return ((LayerDrawable) activity.findViewById(button).getBackground()).getDrawable(0).getColorFilter();
	}

	/**
	 * A null tint means the button has its plain look. Next starts disabled and tinted. Tapping an
	 * option tints it and enables next, and tapping the other option moves the tint to it and
	 * clears it from both the first option and next.
	 */
	private static void choose(Activity activity, int first, int second, Class<?> following) {
		View next = activity.findViewById(R.id.next_btn);
		assertFalse(next.isEnabled());
		assertNotNull(tint(activity, R.id.next_btn));
		activity.findViewById(first).performClick();
		assertNotNull(tint(activity, first));
		assertTrue(next.isEnabled());
		activity.findViewById(second).performClick();
		assertNotNull(tint(activity, second));
		assertNull(tint(activity, first));
		assertNull(tint(activity, R.id.next_btn));
		next.performClick();
		next(activity, following, "Notes");
		assertNativeAd(activity);
	}

	@Test
	public void appOrGameEnablesNextOnceChosen() {
		// The choice screens read only the name, so no package is passed.
		AppOrGame activity = start(AppOrGame.class, "Notes", null);
		assertNotNull(activity.mInterstitialAd);
		choose(activity, R.id.app, R.id.game, CheckRoot.class);
	}

	@Test
	public void checkRootEnablesNextOnceChosen() {
		CheckRoot activity = start(CheckRoot.class, "Notes", null);
		assertNotNull(activity.mInterstitialAd);
		choose(activity, R.id.no, R.id.yes, Patching.class);
	}

	// a ProgressDialog shows its message in its own view, set in the dialog's custom panel
	private static String message(Dialog dialog) {
		View custom = dialog.findViewById(android.R.id.custom);
		return ((TextView) custom.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void patchingStopsItsProgressWhenDestroyed() throws InterruptedException {
		ActivityController<Patching> screen = controller(Patching.class, "Notes", null);
		ProgressBar bar = screen.get().findViewById(R.id.progressBar1);
		screen.pause().stop().destroy();
		// Waits so that any progress step already under way can land; after that the value must
		// stay the same for the next 300 ms.
		Thread.sleep(100);
		int progress = bar.getProgress();
		Thread.sleep(300);
		assertEquals(progress, bar.getProgress());
	}

	@Test
	public void patchingEndsInTheRatingDialog() throws InterruptedException {
		ActivityController<Patching> screen = controller(Patching.class, "Notes", null);
		Patching activity = screen.get();
		assertTrue(activity.mInterstitialAd.isLoaded());
		// The text is compared character for character, spacing included, so any change to the
		// screen's wording fails this check.
		assertEquals("Please wait paching in  process Notes !",
			((TextView) activity.findViewById(R.id.textView1)).getText().toString());
		assertNativeAd(activity);
		ProgressBar bar = activity.findViewById(R.id.progressBar1);
		// The bar fills to 40000, so the loop below stops once that value is reached.
		assertEquals(40000, bar.getMax());
		// left in the background while the bar runs, it asks for the rating once back
		screen.pause().stop();
		// Progress runs on real time, so the test polls every 200 ms for up to two minutes instead
		// of advancing a fake clock.
		long end = System.currentTimeMillis() + 120000;
		while (bar.getProgress() < 40000 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		// Gives the last progress step time to post its work to the main thread.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		// While the screen is stopped, a full bar must not open the dialog.
		assertNull(ShadowDialog.getLatestDialog());
		screen.start().resume();
		shadowOf(Looper.getMainLooper()).idle();
		// Coming back to the front is what opens the dialog.
		assertEquals(40000, bar.getProgress());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(message(dialog).startsWith("The patch for Notes is ready !"));
		// In these ad classes show clears the loaded flag and only loadAd sets it again, so the ad
		// is loaded again here.
		assertTrue(activity.mInterstitialAd.isLoaded());
		// Tapping the positive button opens the app's store page and then shows a second dialog.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=co.calvavo.hack_game", rate.getDataString());
		assertTrue(message(ShadowDialog.getLatestDialog()).startsWith("Your download will start shortly"));
	}
}

/*
 * Points the placesUrl preference at PlacesStandIn's url and seeds a GPS last-known location. It
 * then launches the manifest's launcher activity and advances the main looper 3 seconds to reach
 * the next screen, then presses Skip. If the resulting list has rows, it taps the first and closes
 * the screen that opens. show builds each activity from the intent it is given, and print walks
 * that activity's view tree.
 */
package com.valrara.HighwayLodging;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import places.PlacesStandIn;

/**
 * The start (see README), not a test: Robolectric hosts the app, which starts from the manifest's launcher
 * activity as Android would start it, and runs as a first-time user would, printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context device = RuntimeEnvironment.getApplication();
		PlacesStandIn places = new PlacesStandIn(PlacesStandIn.DATA, 0);
		// Home builds its Places requests on this preference, so it must be written before Home
		// starts.
		Utility.getSharedPref(device).edit().putString("placesUrl", places.url()).commit();
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(40.0);
		here.setLongitude(-100.0);
		shadowOf((LocationManager) device.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(device.getPackageName());
		// The first activity in this package that answers the launcher intent is taken as the
		// entry screen.
		ResolveInfo launcher = device.getPackageManager().queryIntentActivities(launch, 0).get(0);
		launch.setClassName(device, launcher.activityInfo.name);
		Activity screen = show(launch);

		// 3 seconds covers the splash delay, which SplashTutorialTest pins between 2.9 and 3.1
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		screen = show(shadowOf(screen).getNextStartedActivity());
		System.out.println("  (pressing Skip)");
		screen.findViewById(R.id.skip).performClick();
		screen = show(shadowOf(screen).getNextStartedActivity());

		ListView list = (ListView) screen.findViewById(R.id.list);
		if (list.getCount() > 0) {
			System.out.println("  (tapping the first lodge)");
			list.performItemClick(null, 0, 0);
			Intent next = null;
			// Reviews load on a background thread, so this sleeps and drains the main looper for
			// up to 5 seconds (500 × 10 ms) until the next activity has been started.
			for (int i = 0; i < 500 && next == null; i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(screen).getNextStartedActivity();
			}
			screen = show(next);
			System.out.println("  (pressing close)");
			screen.findViewById(R.id.close).performClick();
			System.out.println("  closed: " + screen.isFinishing());
		}
		places.stop();
	}

	/** Starts the activity that the intent names, lets it settle, and prints what it shows. */
	private static Activity show(Intent intent) throws Exception {
		Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
		// A fixed second of sleeping and idling gives background loads time to post their results
		// before printing.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		System.out.println("== " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), "  ");
		return activity;
	}

	private static void print(View view, String indent) {
		// Hidden subtrees are skipped, so only visible content is printed.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getCount(); i++) {
				System.out.println(indent + "row " + (i + 1) + ":");
				// Rows are printed by asking the adapter for each row view, which includes rows
				// not laid out on screen.
				print(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof android.widget.RatingBar) {
			System.out.println(indent + ((android.widget.RatingBar) view).getRating() + " stars");
		} else if (view.getClass().getPackage().getName().equals("com.valrara.HighwayLodging")) {
			System.out.println(indent + "[" + view.getClass().getSimpleName() + "]");
		}
	}
}

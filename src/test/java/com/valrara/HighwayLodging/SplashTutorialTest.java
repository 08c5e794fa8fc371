/*
 * Checks the launch flow. The splash activity starts TutorialActivity on first launch and Home
 * afterwards, about three seconds in, and records a Splash event on the app tracker. Trackers are
 * cached per name, and the tutorial pager has six pages whose circle indicator recolours when the
 * page changes. Skip opens Home only while firstLaunch is true and finishes the tutorial either
 * way. Native graphics mode lets the indicator draw into a real bitmap that is then sampled.
 */
package com.valrara.HighwayLodging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTutorialTest {

	/**
	 * firstLaunch lives in the HighwayLodging preferences file that Utility.getSharedPref also
	 * reads.
	 */
	private static void setFirstLaunch(boolean firstLaunch) {
		RuntimeEnvironment.getApplication().getSharedPreferences("HighwayLodging", Context.MODE_PRIVATE).edit()
				.putBoolean("firstLaunch", firstLaunch).commit();
	}

	private static String startedAfterSplash() {
		MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No activity may start within 2.9 seconds, and one must start within the next 0.2
		// seconds, which pins the splash delay between those times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashSendsItsEventAndOpensTheTutorialOnFirstLaunchThenHome() {
		// With no firstLaunch value stored yet, the splash treats the run as a first launch.
		assertEquals(TutorialActivity.class.getName(), startedAfterSplash());
		Map<String, String> hit = ((HighwayLodgingApplication) RuntimeEnvironment.getApplication())
				.getTracker(HighwayLodgingApplication.TrackerName.APP_TRACKER).hits.get(0);
		assertEquals("Splash/Viewed/Splash/Splash",
				hit.get("category") + "/" + hit.get("action") + "/" + hit.get("label") + "/" + hit.get("screenName"));

		setFirstLaunch(false);
		assertEquals(Home.class.getName(), startedAfterSplash());
	}

	@Test
	public void trackersAreOnePerNameAndKept() {
		HighwayLodgingApplication app = (HighwayLodgingApplication) RuntimeEnvironment.getApplication();
		// == checks identity: the second request must return the cached tracker, not a new one.
		assertTrue(app.getTracker(HighwayLodgingApplication.TrackerName.APP_TRACKER)
				== app.getTracker(HighwayLodgingApplication.TrackerName.APP_TRACKER));
		assertNotEquals(app.getTracker(HighwayLodgingApplication.TrackerName.APP_TRACKER),
				app.getTracker(HighwayLodgingApplication.TrackerName.GLOBAL_TRACKER));
	}

	@Test
	public void tutorialHasSixPagesAndTheIndicatorFollowsThePage() {
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		ViewPager pager = (ViewPager) tutorial.findViewById(R.id.pager);
		assertEquals(6, pager.getAdapter().getCount());

		View indicator = tutorial.findViewById(R.id.indicator);
		int[] before = circleColours(indicator);
		pager.setCurrentItem(2);
		shadowOf(Looper.getMainLooper()).idle();
		int[] after = circleColours(indicator);
		// Moving to page 2 must swap colours between circles 0 and 2. Circle 2 takes the filled
		// colour circle 0 had, and circle 0 takes the page colour.
		assertEquals(before[0], after[2]);
		assertEquals(before[2], after[0]);
		assertNotEquals(after[0], after[2]);
	}

	/** The colour at the centre of each of the indicator's 6 circles, as onDraw places them. */
	private static int[] circleColours(View indicator) {
		// An exact 300 by 40 pixel measure and layout give the view the width that the centre
		// positions below assume.
		indicator.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
		indicator.layout(0, 0, 300, 40);
		Bitmap bitmap = Bitmap.createBitmap(300, 40, Bitmap.Config.ARGB_8888);
		indicator.draw(new Canvas(bitmap));
		float step = indicator.getResources().getDimension(R.dimen.default_circle_indicator_radius) * 3;
		int[] colours = new int[6];
		for (int i = 0; i < 6; i++) {
			// Uses the same centring as CirclePageIndicator.onDraw, sampled at mid-height 20; the
			// int cast truncates to the pixel under each centre.
			colours[i] = bitmap.getPixel((int) ((300 - step * 6) / 2 + step / 2 + i * step), 20);
		}
		return colours;
	}

	@Test
	public void skipOpensHomeOnlyOnFirstLaunchAndCloses() {
		TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		tutorial.findViewById(R.id.skip).performClick();
		Intent started = shadowOf(tutorial).getNextStartedActivity();
		assertEquals(Home.class.getName(), started.getComponent().getClassName());
		// Skip on the first launch must clear firstLaunch, so the second tutorial starts nothing.
		assertFalse(Utility.getSharedPref(tutorial).getBoolean("firstLaunch", true));
		assertTrue(tutorial.isFinishing());

		TutorialActivity later = Robolectric.buildActivity(TutorialActivity.class).setup().get();
		later.findViewById(R.id.skip).performClick();
		// Once firstLaunch is false, Skip only finishes the tutorial.
		assertNull(shadowOf(later).getNextStartedActivity());
		assertTrue(later.isFinishing());
	}
}

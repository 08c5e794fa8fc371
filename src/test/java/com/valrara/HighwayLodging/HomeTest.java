/*
 * Runs Home under Robolectric against PlacesStandIn. Each test writes its url() into the placesUrl
 * preference and stops it afterwards. homeAt seeds a network-provider location and builds Home,
 * then await polls until the list fills or the empty view appears, because the fetch runs on a
 * background thread. The tests check the sorted rows and distance units, and the empty state both
 * for a location with no results and with no network. They also check the path from a tapped row
 * to ReviewDetails and its close button.
 */
package com.valrara.HighwayLodging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import places.PlacesStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	private PlacesStandIn places;

	@Before
	public void startPlaces() throws Exception {
		places = new PlacesStandIn(PlacesStandIn.DATA, 0);
		Utility.getSharedPref(RuntimeEnvironment.getApplication()).edit().putString("placesUrl", places.url()).commit();
	}

	@After
	public void stopPlaces() {
		places.stop();
	}

	/** Idles the main looper until the app's background call has posted its result. */
	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 10 ms for up to 5 seconds, draining main-looper tasks such as onPostExecute
		// each time. It fails if the condition is still false at the end.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}

	private static Home homeAt(double lat, double lng) throws InterruptedException {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		final Home home = Robolectric.buildActivity(Home.class).setup().get();
		// Either outcome ends the wait: rows from LodgesTask, or the empty view shown by onCreate
		// or onPostExecute.
		await(() -> list(home).getCount() > 0 || empty(home).getVisibility() == View.VISIBLE);
		return home;
	}

	private static ListAdapter list(Home home) {
		return ((ListView) home.findViewById(R.id.list)).getAdapter();
	}

	private static TextView empty(Home home) {
		return (TextView) home.findViewById(R.id.list_no_item_found);
	}

	private static String row(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsLodgingNearbyBestRatedFirstWithDistanceInMilesOrKm() throws Exception {
		Home home = homeAt(40.0, -100.0);
		ListAdapter lodges = list(home);
		// Three lodges come back for this location, and the empty view is hidden.
		assertEquals(3, lodges.getCount());
		assertEquals(View.GONE, empty(home).getVisibility());

		View first = lodges.getView(0, null, null);
		// Distance defaults to miles. 0.7 mi here matches 1.1 km below, both rounded to one
		// decimal from the same metres.
		assertEquals("Prairie Motel|Lodging|12 Highway 83, North Platte|0.7 mi", row(first, R.id.name) + "|"
				+ row(first, R.id.type) + "|" + row(first, R.id.address) + "|" + row(first, R.id.distance));
		assertEquals(4.5f, ((RatingBar) first.findViewById(R.id.ratingBar)).getRating(), 0.01f);
		View second = lodges.getView(1, null, null);
		assertEquals("Roadside Inn|lodging", row(second, R.id.name) + "|" + row(second, R.id.type));

		View unrated = lodges.getView(2, null, null);
		assertEquals("Trail Cabins|Campground", row(unrated, R.id.name) + "|" + row(unrated, R.id.type));
		// The lodge with no rating sorts last and shows zero stars.
		assertEquals(0f, ((RatingBar) unrated.findViewById(R.id.ratingBar)).getRating(), 0f);

		// Rows read the distance-unit preference when they are rendered, so the same adapter shows
		// km after the change.
		Utility.getSharedPref(home).edit().putString("distanceType", "km").commit();
		assertEquals("1.1 km", row(lodges.getView(0, null, null), R.id.distance));
	}

	@Test
	public void nothingNearOrOfflineShowsTheEmptyState() throws Exception {
		// At 0,0 the list must come back empty.
		Home nothingNear = homeAt(0.0, 0.0);
		assertEquals(0, list(nothingNear).getCount());

		shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Home offline = homeAt(40.0, -100.0);
		assertEquals(0, list(offline).getCount());
		assertEquals("No network connection", empty(offline).getText().toString());
	}

	@Test
	public void tappingALodgeOpensItsReviewsWhichClose() throws Exception {
		Home home = homeAt(40.0, -100.0);
		ListView list = (ListView) home.findViewById(R.id.list);
		list.performItemClick(null, 0, 0);
		// ReviewsTask runs in the background, so the test waits for it to start ReviewDetails.
		await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent started = shadowOf(home).getNextStartedActivity();
		assertEquals(ReviewDetails.class.getName(), started.getComponent().getClassName());

		// The captured intent is replayed into ReviewDetails, which reads the reviews that Home
		// left in its static fields.
		ReviewDetails details = Robolectric.buildActivity(ReviewDetails.class, started).setup().get();
		assertEquals("2 Reviews", ((TextView) details.findViewById(R.id.review_count)).getText().toString());
		ListAdapter reviews = ((ListView) details.findViewById(R.id.review_list)).getAdapter();
		assertEquals(2, reviews.getCount());
		View row = reviews.getView(1, null, null);
		assertEquals("Bob Hauler|Big lot for the truck.", row(row, R.id.review_name) + "|" + row(row, R.id.review_comments));
		// The reviewer's image view must hold a drawable after setup.
		assertNotNull(((ImageView) row.findViewById(R.id.review_img)).getDrawable());

		details.findViewById(R.id.close).performClick();
		assertTrue(details.isFinishing());
	}
}

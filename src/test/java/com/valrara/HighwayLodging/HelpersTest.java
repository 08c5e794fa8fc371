/*
 * Exercises the app's helpers under Robolectric, with native graphics so that bitmaps hold real
 * pixels. The helpers covered are LodgeArrayAdapter.updateAdapter, ComparatorByRating,
 * LocationCalculator.destination, and the copy methods of LodgeDto and ReviewsDto. The Utility
 * font, blur, file-name, network, background-task and preference helpers are covered too. lodge
 * builds the LodgeDto values used by the adapter and comparator tests.
 */
package com.valrara.HighwayLodging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpersTest {

	/**
	 * Besides name and rating, this sets type and description so that those fields are non-null.
	 */
	private static LodgeDto lodge(String name, String rating) {
		LodgeDto lodge = new LodgeDto();
		lodge.restName = name;
		lodge.restRating = rating;
		lodge.restTypes = "lodging";
		lodge.restDescription = "";
		return lodge;
	}

	@Test
	public void updateAdapterShowsTheListItIsGiven() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<LodgeDto> shown = new ArrayList<LodgeDto>(Arrays.asList(lodge("A", "1")));
		LodgeArrayAdapter adapter = new LodgeArrayAdapter(activity, R.layout.style_of_chat_list_item_1, shown,
				R.layout.lodge_array_adapter);

		// Replacing the initial one-item list with two lodges must show both, and row 1 must
		// render the second name.
		adapter.updateAdapter(new ArrayList<LodgeDto>(Arrays.asList(lodge("B", "2"), lodge("C", "3"))));
		assertEquals(2, adapter.getCount());
		assertEquals("C", ((TextView) adapter.getView(1, null, null).findViewById(R.id.name)).getText().toString());

		ArrayList<LodgeDto> same = new ArrayList<LodgeDto>(Arrays.asList(lodge("D", "4")));
		// Passing the same list again after adding to it must leave D and E at the first two
		// positions, which a clear-then-add on that same list would lose.
		adapter.updateAdapter(same);
		same.add(lodge("E", "5"));
		adapter.updateAdapter(same);
		assertEquals("D,E", adapter.getItem(0).restName + "," + adapter.getItem(1).restName);
	}

	@Test
	public void comparatorPutsHighestRatingFirstAndMissingAsZero() {
		ArrayList<LodgeDto> lodges = new ArrayList<LodgeDto>(
				Arrays.asList(lodge("mid", "3.5"), lodge("none", null), lodge("low", "0.5"), lodge("top", "4.8")));
		// Ratings are strings, so they must be compared as numbers, highest first, with the null
		// rating last.
		Collections.sort(lodges, new ComparatorByRating());
		assertEquals("top,mid,low,none", lodges.get(0).restName + "," + lodges.get(1).restName + ","
				+ lodges.get(2).restName + "," + lodges.get(3).restName);
		// A missing rating compares equal to 0.0.
		assertEquals(0, new ComparatorByRating().compare(lodge("x", null), lodge("y", "0.0")));
	}

	@Test
	public void destinationIsThatFarAlongTheBearing() {
		// Arguments are latitude, longitude, bearing in degrees and distance, and results are read
		// back from static fields. 100 due north from the equator moves latitude about 0.899
		// degrees, which fits km at about 111.2 km per degree.
		LocationCalculator.destination(0, 0, 0, 100);
		assertEquals(0.899, LocationCalculator.nextLatitude, 0.001);
		assertEquals(0, LocationCalculator.nextLongitude, 1e-9);
		// Due east along the equator, the same 100 adds 0.899 degrees to longitude and leaves
		// latitude at 0.
		LocationCalculator.destination(0, 10, 90, 100);
		assertEquals(0, LocationCalculator.nextLatitude, 1e-9);
		assertEquals(10.899, LocationCalculator.nextLongitude, 0.001);
	}

	@Test
	public void copyCopiesEveryField() throws Exception {
		assertAllFieldsCopied(new LodgeDto(), LodgeDto.class.getMethod("copy"));
		assertAllFieldsCopied(new ReviewsDto(), ReviewsDto.class.getMethod("copy"));
	}

	private static void assertAllFieldsCopied(Object original, java.lang.reflect.Method copy) throws Exception {
		// getFields returns only public fields, so only those are checked.
		Field[] fields = original.getClass().getFields();
		for (int i = 0; i < fields.length; i++) {
			Class<?> type = fields[i].getType();
			// Each field gets a value unique to its index (a string, a Double, or else a Float),
			// so a copy that drops or swaps fields fails.
			fields[i].set(original, type == String.class ? "v" + i : type == Double.class ? (Object) (i + 0.5) : (Object) (i + 0.5f));
		}
		Object copied = copy.invoke(original);
		// A copy must be a new object whose every public field equals the original's.
		assertNotSame(original, copied);
		for (Field field : fields) {
			assertEquals(field.getName(), field.get(original), field.get(copied));
		}
	}

	@Test
	public void fontsComeFromAssetsInAllThreeSetFontForms() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		Typeface light = Utility.getFontType(activity, FontTypes.PFBeauSansProLight);
		Typeface bold = Utility.getFontType(activity, FontTypes.RobotoBoldCondensed);
		assertNotNull(light);
		assertNotNull(bold);
		assertNotSame(light, bold);
		// Repeated lookups of one font must return the same Typeface instance.
		assertSame(light, Utility.getFontType(activity, FontTypes.PFBeauSansProLight));

		LinearLayout layout = new LinearLayout(activity);
		TextView byContext = new TextView(activity), byView = new TextView(activity), byActivity = new TextView(activity);
		byView.setId(R.id.name);
		byActivity.setId(R.id.type);
		layout.addView(byView);
		layout.addView(byActivity);
		activity.setContentView(layout);
		// The three setFont forms take a view, a parent view plus id, and an activity plus id.
		Utility.setFont(activity, byContext, FontTypes.RobotoBoldCondensed);
		Utility.setFont(layout, R.id.name, FontTypes.RobotoBoldCondensed);
		Utility.setFont(activity, R.id.type, FontTypes.PFBeauSansProLight);
		assertSame(bold, byContext.getTypeface());
		assertSame(bold, byView.getTypeface());
		assertSame(light, byActivity.getTypeface());
	}

	@Test
	public void makeImageBlurDarkensAndBlursInPlace() {
		// The left half is white and the right half black, so blurring must leave pixels near the
		// column-32 border somewhere between the two.
		Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				bitmap.setPixel(x, y, x < 32 ? Color.WHITE : Color.BLACK);
			}
		}
		// makeImageBlur must return the bitmap it was given, changed in place.
		assertSame(bitmap, Utility.makeImageBlur(bitmap));
		int white = Color.red(bitmap.getPixel(0, 32)), edge = Color.red(bitmap.getPixel(30, 32)),
				black = Color.red(bitmap.getPixel(63, 32));
		// The white side must come out darkened, with red above 0 and below 80. The pixel two
		// columns from the border must lie between the white and black samples.
		assertTrue("darkened: " + white, white > 0 && white < 80);
		assertTrue("blurred: " + edge, edge < white && edge > black);
	}

	@Test
	public void fileNameIsThePartAfterTheLastSlash() {
		assertEquals("photo.png", Utility.getFileName("http://127.0.0.1/a/b/photo.png"));
		assertEquals("photo.png", Utility.getFileName("photo.png"));
	}

	@Test
	public void networkBackgroundAndPreferences() {
		Context context = Robolectric.buildActivity(Activity.class).setup().get();
		// Robolectric starts with an active connection; a DISCONNECTED network info must then read
		// as offline.
		assertTrue(Utility.isNetworkOnline(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
				ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0,
						true, NetworkInfo.State.DISCONNECTED));
		assertFalse(Utility.isNetworkOnline(context));

		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName("com.other.app", "com.other.app.Main");
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
		// With another app's activity on top of the only task, the app counts as in the
		// background; with Home on top, it does not.
		assertTrue(Utility.checkAppIsInBackground(context));
		top.topActivity = new ComponentName(context, Home.class);
		assertFalse(Utility.checkAppIsInBackground(context));

		// A value written straight to the HighwayLodging preferences file must be readable through
		// getSharedPref, which ties that helper to this file name.
		context.getSharedPreferences("HighwayLodging", Context.MODE_PRIVATE).edit().putString("distanceType", "km").commit();
		assertEquals("km", Utility.getSharedPref(context).getString("distanceType", "miles"));
	}
}

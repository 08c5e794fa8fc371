/*
 * Lists lodging places near the device's last known location, fetched from the Places web service
 * and sorted by rating, and opens a review screen when a row is tapped. onCreate wires up the list
 * and starts LodgesTask only when the network is up and a location is found; otherwise it shows
 * the empty-state view. Both background tasks go through getPlaces, which puts the placesUrl
 * preference (PLACES_URL by default) in front of the call and appends the API key. ReviewsTask
 * hands its results to ReviewDetails through static fields before starting it.
 */
package com.valrara.HighwayLodging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Scanner;

public class Home extends Activity {

	static final String PLACES_URL = "https://maps.googleapis.com/maps/api/place/";
	private static final int SEARCH_RADIUS = 50000;

	private ListView list;
	private TextView list_no_item_found;
	private LodgeArrayAdapter listAdapter;
	private Location location;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);

		list = (ListView) findViewById(R.id.list);
		list_no_item_found = (TextView) findViewById(R.id.list_no_item_found);
		Utility.setFont(this, R.id.list_no_item_found, FontTypes.PFBeauSansProLight);

		listAdapter = new LodgeArrayAdapter(this, R.layout.style_of_chat_list_item_1, new ArrayList<LodgeDto>(),
				R.layout.lodge_array_adapter);
		list.setAdapter(listAdapter);
		list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				new ReviewsTask().execute(listAdapter.getItem(position));
			}
		});

		// When offline, the location lookup and fetch are skipped and the empty-state text is
		// replaced. With no location, the empty-state view is shown with whatever text it already
		// holds.
		if (!Utility.isNetworkOnline(this)) {
			list_no_item_found.setText("No network connection");
			list_no_item_found.setVisibility(View.VISIBLE);
			return;
		}

		LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// GPS is tried first, then the network provider; either may return null when no fix has
		// been cached.
		location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		if (location == null) {
			list_no_item_found.setVisibility(View.VISIBLE);
			return;
		}
		new LodgesTask().execute();
	}

	private JSONObject getPlaces(String call) throws Exception {
		String url = Utility.getSharedPref(this).getString("placesUrl", PLACES_URL) + call + "&key="
				+ Uri.encode(getString(R.string.google_api_key));
		InputStream is = new URL(url).openStream();
		try {
			// The \A delimiter makes Scanner return the whole stream as one token. The finally
			// closes the stream whether or not parsing succeeds.
			return new JSONObject(new Scanner(is, "UTF-8").useDelimiter("\\A").next());
		} finally {
			is.close();
		}
	}

	private class LodgesTask extends AsyncTask<Void, Void, ArrayList<LodgeDto>> {

		@Override
		protected ArrayList<LodgeDto> doInBackground(Void... params) {
			ArrayList<LodgeDto> lodges = new ArrayList<LodgeDto>();
			try {
				// Asks for lodging within SEARCH_RADIUS metres (50 km) of the location.
				JSONArray results = getPlaces("nearbysearch/json?types=lodging&radius=" + SEARCH_RADIUS + "&location="
						+ location.getLatitude() + "," + location.getLongitude()).optJSONArray("results");
				for (int i = 0; results != null && i < results.length(); i++) {
					JSONObject place = results.getJSONObject(i);
					JSONObject latLng = place.getJSONObject("geometry").getJSONObject("location");
					LodgeDto lodge = new LodgeDto();
					lodge.restName = place.optString("name");
					// A missing rating stays null rather than becoming an empty string.
					lodge.restRating = place.has("rating") ? place.getString("rating") : null;
					lodge.restDescription = place.optString("vicinity");
					lodge.latitude = latLng.getDouble("lat");
					lodge.longitude = latLng.getDouble("lng");
					lodge.restIcon = place.optString("icon");
					lodge.restId = place.optString("id");
					lodge.restPlaceId = place.optString("place_id");
					lodge.restReference = place.optString("reference");
					lodge.restScope = place.optString("scope");
					// The null default keeps an absent price level null instead of an empty
					// string.
					lodge.restPriceLevel = place.optString("price_level", null);
					JSONArray types = place.optJSONArray("types");
					// JSONArray.join quotes strings, so the quotes are stripped:
					// ["lodging","point_of_interest"] becomes lodging,point_of_interest.
					lodge.restTypes = types == null ? "" : types.join(",").replace("\"", "");
					JSONArray photos = place.optJSONArray("photos");
					if (photos != null && photos.length() > 0) {
						lodge.restPhotoIconReference = photos.getJSONObject(0).optString("photo_reference");
					}
					float[] meters = new float[1];
					Location.distanceBetween(location.getLatitude(), location.getLongitude(), lodge.latitude,
							lodge.longitude, meters);
					// Both distances are rounded to one decimal. For 1234 m, round(12.34) = 12
					// gives 1.2 km, and round(1234 / 160.9344) = round(7.67) = 8 gives 0.8 mi.
					lodge.restDistInKm = Math.round(meters[0] / 100f) / 10f;
					lodge.restDistInMiles = Math.round(meters[0] / 160.9344f) / 10f;
					lodges.add(lodge);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return lodges;
		}

		@Override
		protected void onPostExecute(ArrayList<LodgeDto> lodges) {
			// Sorting runs on the main thread after the fetch, and an empty result shows the
			// empty-state view.
			Collections.sort(lodges, new ComparatorByRating());
			listAdapter.updateAdapter(lodges);
			list_no_item_found.setVisibility(lodges.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	private class ReviewsTask extends AsyncTask<LodgeDto, Void, ArrayList<ReviewsDto>> {

		@Override
		protected ArrayList<ReviewsDto> doInBackground(LodgeDto... lodge) {
			ArrayList<ReviewsDto> reviews = new ArrayList<ReviewsDto>();
			try {
				// A missing result object throws and leaves the list empty; a result without
				// reviews also gives an empty list.
				JSONArray results = getPlaces("details/json?placeid=" + Uri.encode(lodge[0].restPlaceId))
						.getJSONObject("result").optJSONArray("reviews");
				for (int i = 0; results != null && i < results.length(); i++) {
					JSONObject result = results.getJSONObject(i);
					ReviewsDto review = new ReviewsDto();
					review.name = result.optString("author_name");
					review.reviewText = result.optString("text");
					review.reviewImg = result.optString("profile_photo_url", null);
					reviews.add(review);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return reviews;
		}

		@Override
		protected void onPostExecute(ArrayList<ReviewsDto> reviews) {
			// ReviewDetails reads these static fields, so they must be set before it starts. The
			// screen opens even when no reviews were fetched.
			ReviewDetails.allReviews = reviews;
			ReviewDetails.reviewCount = reviews.size();
			startActivity(new Intent(Home.this, ReviewDetails.class));
		}
	}
}

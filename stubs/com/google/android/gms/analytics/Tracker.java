// Stand-in for Google Analytics' Tracker: it sends nothing anywhere; it keeps each hit, with the
// screen name set, in hits (where a test can read it) and logs it.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		hit.put("screenName", screenName);
		hits.add(hit);
		Log.i("Tracker", "hit " + hit);
	}
}

// Stand-in for Google Analytics (play-services-analytics), which no registry here serves.
// It hands out trackers that send nothing anywhere: see Tracker.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

	private static GoogleAnalytics instance;

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) instance = new GoogleAnalytics();
		return instance;
	}

	public Tracker newTracker(int configResId) {
		return new Tracker();
	}
}

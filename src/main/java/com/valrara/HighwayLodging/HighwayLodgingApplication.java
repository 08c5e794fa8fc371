/*
 * Keeps at most one analytics Tracker per TrackerName. Each is created on its first request from
 * the matching XML configuration and returned from the map afterwards.
 */
package com.valrara.HighwayLodging;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class HighwayLodgingApplication extends Application {

	public enum TrackerName {
		APP_TRACKER,
		GLOBAL_TRACKER
	}

	private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

	/**
	 * synchronized so that two threads asking for the same name at once cannot both create and
	 * store a tracker.
	 */
	public synchronized Tracker getTracker(TrackerName trackerId) {
		if (!mTrackers.containsKey(trackerId)) {
			GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
			Tracker t = (trackerId == TrackerName.APP_TRACKER) ? analytics.newTracker(R.xml.app_tracker)
					: analytics.newTracker(R.xml.global_tracker);
			mTrackers.put(trackerId, t);
		}
		return mTrackers.get(trackerId);
	}
}

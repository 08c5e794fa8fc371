/*
 * Finds the point reached by travelling a distance in kilometres along a compass bearing from a
 * start position given in degrees. It uses the spherical destination formula and stores the result
 * in shared static fields.
 */
package com.valrara.HighwayLodging;

public class LocationCalculator {

	static double nextLatitude = 0, nextLongitude = 0;
	public static void destination(double lat1, double lon1, double bearing, double distance) {
		// This is the Earth's equatorial radius in kilometres, so the distance argument must also
		// be in kilometres.
		double R = 6378.137;
		double brng = Math.PI * bearing / 180.0;
		double lat1Rad = Math.PI * lat1 / 180.0;
		double lon1Rad = Math.PI * lon1 / 180.0;
		double d_R = distance / R;
		
		double lat2 = Math.asin(Math.sin(lat1Rad) * Math.cos(d_R) + Math.cos(lat1Rad) * Math.sin(d_R) * Math.cos(brng));
		
		double lon2 = lon1Rad + Math.atan2(Math.sin(brng) * Math.sin(d_R) * Math.cos(lat1Rad), Math.cos(d_R) - Math.sin(lat1Rad) * Math.sin(lat2));

		// The radians are converted back to degrees and left in the static fields for callers to
		// read after the call.
		nextLatitude = lat2 / Math.PI * 180.0;
		nextLongitude = lon2 / Math.PI * 180.0;
		System.out.println("Next Latitude Equals" + (lat2 / Math.PI * 180.0));
		System.out.println(" Next Longitude Equals" + (lon2 / Math.PI * 180.0));
	}
}

package com.valrara.HighwayLodging;

public class LocationCalculator {

	static double nextLatitude = 0, nextLongitude = 0;
	public static void destination(double lat1, double lon1, double bearing, double distance) {
		double R = 6378.137;
		double brng = Math.PI * bearing / 180.0;
		double lat2 = Math.PI * lat1 / 180.0;
		double lon2 = Math.PI * lon1 / 180.0;
		double d_R = distance / R;
		
		lat1 = Math.asin(Math.sin(lat2) * Math.cos(d_R) + Math.cos(lat2) * Math.sin(d_R) * Math.cos(brng));
		
		lon1 = lon2 + Math.atan2(Math.sin(brng) * Math.sin(d_R) * Math.cos(lat2), Math.cos(d_R) - Math.sin(lat2) * Math.sin(lat1));

		nextLatitude = lat1 / Math.PI * 180.0;
		nextLongitude = lon1 / Math.PI * 180.0;
		System.out.println("Next Latitude Equals" + (lat1 / Math.PI * 180.0));
		System.out.println(" Next Longitude Equals" + (lon1 / Math.PI * 180.0));
	}
}

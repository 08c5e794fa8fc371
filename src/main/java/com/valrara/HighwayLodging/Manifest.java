/*
 * Holds the custom maps permission name as a compile-time constant.
 */
package com.valrara.HighwayLodging;


public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.valrara.HighwayLodging.permission.MAPS_RECEIVE";
    }
}

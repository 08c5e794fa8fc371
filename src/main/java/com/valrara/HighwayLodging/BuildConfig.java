package com.valrara.HighwayLodging;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}

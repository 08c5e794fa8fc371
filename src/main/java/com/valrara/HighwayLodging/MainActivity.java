/*
 * Shows a splash screen and sends a splash view event to the analytics tracker. After three
 * seconds it opens either the tutorial or the home screen. The choice depends on the "firstLaunch"
 * flag in shared preferences, which reads true until the tutorial's skip button writes false.
 * Restarting or destroying this activity asks the system to kill the app's background processes,
 * and destroying it also cancels the pending delayed launch.
 */
package com.valrara.HighwayLodging;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class MainActivity extends Activity {

	/**
	 * Splash delay in milliseconds before the next screen opens.
	 */
	private static final int SPLASH_DISPLAY_TIME = 3000;
	private final Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

	     Tracker t = ((HighwayLodgingApplication) getApplication()).getTracker(
	         HighwayLodgingApplication.TrackerName.APP_TRACKER);
	     t.setScreenName("Splash");
	     t.send(new HitBuilders.EventBuilder()
	     .setCategory("Splash")
	     .setAction("Viewed")
	     .setLabel("Splash")
	         .build());

		handler.postDelayed(new Runnable(){
			@Override
			public void run() {
				
					SharedPreferences sharedPref = getSharedPreferences("HighwayLodging", MODE_PRIVATE);
					boolean firstRun = sharedPref.getBoolean("firstLaunch", true);
					
					// On a first launch, the tutorial is shown; it is responsible for clearing the
					// flag later.
					if (firstRun) {
						Intent i = new Intent(MainActivity.this, TutorialActivity.class);
						MainActivity.this.startActivity(i);
					} else {

						Intent i = new Intent(MainActivity.this, Home.class);
						MainActivity.this.startActivity(i);
					}
			}
		}, SPLASH_DISPLAY_TIME);
	}

	@Override
	protected void onRestart() {
		super.onRestart() ;
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses("com.valrara.HighwayLodging");
		
		// Coming back to the splash ends it instead of running the timer again.
		finish();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy() ;
		// Drops the pending runnable so that a destroyed splash cannot still start another screen.
		handler.removeCallbacksAndMessages(null);
		ActivityManager am = (ActivityManager)this.getSystemService(Context.ACTIVITY_SERVICE);
		am.killBackgroundProcesses("com.valrara.HighwayLodging");
	}
}

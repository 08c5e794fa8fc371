/*
 * Helpers shared by the screens. They apply custom typefaces to text views, blur and darken a
 * bitmap, take the name part of a path, check foreground state and network connectivity, and open
 * the app's "HighwayLodging" preferences. Typefaces are loaded from the app's assets the first
 * time each is requested. They are then kept in static fields, so later callers reuse the same
 * Typeface objects.
 */
package com.valrara.HighwayLodging;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.List;

public class Utility {

	/**
	 * Lazily filled typeface caches. Only these two FontTypes values ever get a typeface.
	 */
	private static Typeface RobotoBoldCondensed = null;
	private static Typeface PFBeauSansProLight = null;

	public static void setFont(Context context, TextView textView, FontTypes fontType) {

		textView.setTypeface(getFontType(context, fontType));

	}

	/**
	 * Finds the view under the given parent. A missing id, or a view that is not a TextView,
	 * leaves everything unchanged.
	 */
	public static void setFont(View view, int id, FontTypes fontType) {

		View viewObject = view.findViewById(id);

		if (viewObject instanceof TextView) {
			TextView textView = (TextView) viewObject;
			textView.setTypeface(getFontType(textView.getContext(), fontType));
		} else if (viewObject instanceof EditText) {
			EditText editText = (EditText) viewObject;
			editText.setTypeface(getFontType(editText.getContext(), fontType));
		}  else if (viewObject instanceof Button) {
			Button button = (Button) viewObject;
			button.setTypeface(getFontType(button.getContext(), fontType));
		}


	}

	public static void setFont(Context context, int id, FontTypes fontType) {

		// The context must be an Activity, because the view is looked up in that activity's
		// current content.
		View viewObject = ((Activity)context).findViewById(id);

		if (viewObject instanceof TextView) {
			TextView textView = (TextView) viewObject;
			textView.setTypeface(getFontType(context, fontType));
		} else if (viewObject instanceof EditText) {
			EditText editText = (EditText) viewObject;
			editText.setTypeface(getFontType(context, fontType));
		} else if (viewObject instanceof Button) {
			Button button = (Button) viewObject;
			button.setTypeface(getFontType(context, fontType));
		}


	}
	/**
	 * Loads PFBeauSansProLight or RobotoBoldCondensed from the assets' fonts folder on first
	 * request and caches it. Any other FontTypes value, or a null one, returns null.
	 */
	public static Typeface getFontType(Context context, FontTypes fontType){

		Typeface typeface = null;

		if (fontType == FontTypes.PFBeauSansProLight) {
			if (PFBeauSansProLight == null) {

				PFBeauSansProLight = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/PFBeauSansProLight.ttf");
			}
			typeface = PFBeauSansProLight;
		}  

		else if (fontType == FontTypes.RobotoBoldCondensed) {
			if (RobotoBoldCondensed == null) {

				RobotoBoldCondensed = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/RobotoBoldCondensed.ttf");
			}
			typeface = RobotoBoldCondensed;
		}
		return typeface;

	}

	/**
	 * Redraws the bitmap over itself from a copy scaled down to one eighth in each dimension, then
	 * stretched back to full size with filtering, which blurs it. It then covers the whole bitmap
	 * with black at alpha 210 of 255 to darken it. For example, a 400x240 bitmap is redrawn from a
	 * 50x30 copy. The input must be mutable, since it is changed in place and returned. A side
	 * shorter than 8 pixels scales to 0, which createScaledBitmap rejects.
	 */
	public static Bitmap makeImageBlur(Bitmap bmp) {

		int width = bmp.getWidth();
		int height = bmp.getHeight();

		int newWidth = width / 8;
		int newHeight = height / 8;

		Bitmap scaled = Bitmap.createScaledBitmap(bmp, newWidth, newHeight, true);

		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		Canvas canvas = new Canvas(bmp);

		Rect src = new Rect(0, 0, scaled.getWidth(), scaled.getHeight());
		Rect dest = new Rect(0, 0, width, height);

		canvas.drawBitmap(scaled, src, dest, paint);

		paint.setColor(Color.argb(210, 0, 0, 0));
		canvas.drawRect(dest, paint);

		return bmp;
	}

	public static String getFileName(String filePath) {
		// Returns the text after the last slash, or the whole string if there is no slash, because
		// lastIndexOf gives -1 and substring then starts at 0. For example, "a/b/c.jpg" gives
		// "c.jpg".
		return filePath.substring(filePath.lastIndexOf("/") + 1);

	}

	// Returns true when the top running task belongs to another package
	public static boolean checkAppIsInBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Service.ACTIVITY_SERVICE);
		List<RunningTaskInfo> taskInfo = am.getRunningTasks(1);
		// Only the single most recent task is requested. Its top activity's package is compared
		// with this app's package, ignoring case.
		if (!context.getPackageName().equalsIgnoreCase(taskInfo.get(0).topActivity.getPackageName())) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNetworkOnline(Context context) {
		boolean status=false;
		try{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Online means there is an active network and it reports being connected. No active
			// network means offline.
			if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
				status= true;
			} 
		}catch (Exception e) {
			status= false;
		}
		return status;
	}
	
	/**
	 * Opens the same preference file that the splash, the tutorial and the lodge list open
	 * directly, so all of them share the stored values.
	 */
	public static SharedPreferences getSharedPref(Context context){
		return context.getSharedPreferences("HighwayLodging", Context.MODE_PRIVATE);
	}

}

/*
 * Shows a swipeable tutorial of six zoomable full-screen images, with a circle indicator tied to
 * the pager. Each page pairs the ImageList entry with the TextList entry at the same position, so
 * the two lists must stay the same length. On a first launch, the skip button opens the home
 * screen and stores "firstLaunch" as false, so later launches go straight home. Otherwise skip
 * only closes the tutorial and returns to whatever opened it.
 */
package com.valrara.HighwayLodging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class TutorialActivity extends FragmentActivity {
	
	public ArrayList<Integer> ImageList = new ArrayList<Integer>();  
	public ArrayList<String> TextList = new ArrayList<String>();
	private ViewPager viewPager;
	private ViewPagerAdapter viewPagerAdapter;

	boolean mPageEnd;
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tutorial_view);
		
		ImageList.add(R.drawable.help_1);
		ImageList.add(R.drawable.help_2);
		ImageList.add(R.drawable.help_3);
		ImageList.add(R.drawable.help_4);
		ImageList.add(R.drawable.help_5);
		ImageList.add(R.drawable.white_bg);
		
		// Every caption is an empty string, so each page's text view stays blank. There is one
		// entry per image.
		TextList.add("");
		TextList.add("");
		TextList.add("");
		TextList.add("");
		TextList.add("");
		TextList.add("");
		
		findViewById(R.id.skip).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				SharedPreferences sharedPref = getSharedPreferences("HighwayLodging", MODE_PRIVATE);
				boolean firstRun = sharedPref.getBoolean("firstLaunch", true);
				
				// The flag stays true until this branch writes false. commit saves it
				// synchronously, before the activity finishes.
				if (firstRun) {
				
					Intent i = new Intent(TutorialActivity.this, Home.class);
					TutorialActivity.this.startActivity(i);

					Editor editor = sharedPref.edit();
					editor.putBoolean("firstLaunch", false);
				    editor.commit();
				    
					finish();
				} else {
					finish();
				}
			}
		});

		viewPager = (ViewPager) findViewById(R.id.pager);   
		setAdapter(); 
	}

	/**
	 * The pager gets its adapter first, and only then is the indicator attached to the pager.
	 */
	private void setAdapter() {
		viewPagerAdapter = new ViewPagerAdapter();
		viewPager.setAdapter(viewPagerAdapter);
		CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
		indicator.setViewPager(viewPager);
	}	

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	public class ViewPagerAdapter extends PagerAdapter{
		
		
		@Override
		public void startUpdate(View container) {
		}

		/**
		 * The page count equals the image count; TextList is read at the same positions.
		 */
		@Override
		public int getCount() {
	
			return ImageList.size();
		}

		@Override
		public Object instantiateItem(View collection, final int position) {	
			// System.gc only suggests a collection before the image page is built; the runtime may
			// ignore it.
			System.gc();
	        LayoutInflater inflater = (LayoutInflater) collection.getContext()
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	        View view = inflater.inflate(R.layout.tutorial_images_layout, null);

	        TouchImageView iv = (TouchImageView)view. findViewById(R.id.touch_img_view);
	        iv.setScaleType(ImageView.ScaleType.FIT_XY);
	        TextView tv = (TextView) view.findViewById(R.id.text);
			// The image is set as the view's background. The zoom limit allows up to ten times
			// magnification.
			iv.setBackgroundResource(ImageList.get(position));
			tv.setText(TextList.get(position));
			iv.setMaxZoom(10f); 
			((ViewPager) collection).addView(view, 0);
			return view;
	
		}
		
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
			System.gc();
		}

	
		@Override
		public void finishUpdate(View container) {}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// A page is keyed by its own root view, so a plain identity check is enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {}

		@Override
		public Parcelable saveState() {
			// Returning null here, with an empty restoreState, means the adapter saves no state of
			// its own.
			return null;
		}
	}
}

/*
 * Shows a list of reviews taken from the static allReviews list, under a header that gives the
 * static reviewCount. Both static fields must be set before this activity starts, because onCreate
 * reads them directly. Rows are drawn by ReviewsArrayAdapter, and the close icon finishes the
 * activity.
 */
package com.valrara.HighwayLodging;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

public class ReviewDetails extends Activity {
	protected static ArrayList<ReviewsDto> allReview;
	private InputStream is = null;
	public static ArrayList<ReviewsDto> allReviews;	
	public static int reviewCount = 0;
	private TextView review_count;
	private ListView review_list;
	private ImageView close;
	private RelativeLayout header;
	private ProgressBar progress_view;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.review_details_view);
		header = (RelativeLayout)findViewById(R.id.header);
		review_count = (TextView) findViewById(R.id.review_count);
		// The shown count comes from reviewCount, not from the list size, so the two can differ if
		// they are set separately.
		review_count.setText(reviewCount + " Reviews");
		// This overload casts the context to an Activity to find the view, so it needs this
		// activity rather than the application context.
		Utility.setFont(this, R.id.review_count, FontTypes.PFBeauSansProLight);
		
		close = (ImageView) findViewById(R.id.close);
		close.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		review_list = (ListView) findViewById(R.id.review_list);
		progress_view = (ProgressBar) findViewById(R.id.progress_view);
	
		// The style resource only goes to ArrayAdapter as its fallback layout.
		// ReviewsArrayAdapter.getView always inflates its own row layout.
		ReviewsArrayAdapter listAdapter = new ReviewsArrayAdapter(getApplicationContext(),
					R.layout.style_of_chat_list_item_1, allReviews, R.layout.reviews_array_adapter);

		review_list.setAdapter(listAdapter);
		
		header.setVisibility(View.VISIBLE);

	}

	
	

	
}

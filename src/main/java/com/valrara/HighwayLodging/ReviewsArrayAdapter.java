/*
 * Binds review records to list rows showing the reviewer's name, the review text and an image that
 * Universal Image Loader fetches asynchronously. The constructor builds a loader configuration and
 * display options, then initialises the process-wide ImageLoader singleton only if it is not yet
 * initialised. Rows are reused through a view holder kept in the row's tag.
 */
package com.valrara.HighwayLodging;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.List;

public class ReviewsArrayAdapter extends ArrayAdapter<ReviewsDto> {

	private List<ReviewsDto> reviews;
	private Context context;
	public String mSections = "";
	private int layoutId;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoaderConfiguration config;
	private DisplayImageOptions options;

	class ItemViewHolder {
		public TextView  review_name;
		public TextView  review_comments;
		public ImageView review_img;
	}

	public ReviewsArrayAdapter(Context context, int styleOfListItem1, List<ReviewsDto> reviews, int layoutId) {
		super(context, styleOfListItem1,reviews);
		this.layoutId = layoutId; 
		this.reviews = reviews;
		this.context = context;
		
		// Loader threads run two steps below normal priority, and the most recently queued image
		// task runs first. Disc cache file names are MD5 hashes of the image URI, and debug logs
		// are written.
		config = new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).writeDebugLogs()
				.build();

		// A null or empty URI, or a failed load, shows the transparent drawable. Images are cached
		// in memory and on disc, and a corner radius of 0 draws them without rounding.
		options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.transparent)
				.showImageOnFail(R.drawable.transparent)
				.cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(0)).build();

		// If the loader is already initialised, this configuration is ignored, so only the first
		// adapter created in the process sets it.
		if(!imageLoader.isInited())imageLoader.init(config);
	}

	@Override
	public View getView(int position, View v, ViewGroup viewgroup) {
		
		ReviewsDto data = getItem(position);
		ItemViewHolder viewHolder;

		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.reviews_array_adapter, null, false);
			viewHolder = new ItemViewHolder();
			viewHolder.review_img = (ImageView) v.findViewById(R.id.review_img);
			viewHolder.review_name = (TextView) v.findViewById(R.id.review_name);
			viewHolder.review_comments = (TextView) v.findViewById(R.id.review_comments);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) v.getTag();
		}

		
		viewHolder.review_name.setText(data.name);
		viewHolder.review_comments.setText(data.reviewText);
		
		// Runs on every bind, recycled rows included, so a reused ImageView is pointed at the
		// current row's image. Passing null as the listener means no load callbacks are made.
		imageLoader.displayImage(data.reviewImg, viewHolder.review_img, options, null);

		Utility.setFont(getContext(), viewHolder.review_name, FontTypes.PFBeauSansProLight);
		Utility.setFont(getContext(), viewHolder.review_comments, FontTypes.PFBeauSansProLight);

		return v;
	}
}

/*
 * Binds LodgeDto records to list rows showing name, first listed type, description, star rating
 * and distance. Each row is inflated once and later reused through a view holder kept in the row's
 * tag. updateAdapter swaps in a whole new set of lodges and redraws. The distance unit comes from
 * the "distanceType" entry in the app's shared preferences, which is read again on every row bind.
 */
package com.valrara.HighwayLodging;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LodgeArrayAdapter  extends ArrayAdapter<LodgeDto> {

	private List<LodgeDto> lodges;
	private Context context;
	public String mSections = "";
	private int layoutId;
	/**
	 * Caches a row's child views so that a recycled row does not repeat its findViewById lookups.
	 */
	class ItemViewHolder {
		public TextView  name;
		public TextView  type;
		public TextView  address;
		public TextView  distance;
		public TextView  chat_time_status;
		public ImageView thumbnailImage;
		public RatingBar rating;
		public RatingBar ratingBar;
		public Button btn_chat_count;
		public ImageView imageRight;
	}

	public LodgeArrayAdapter(Context context, int styleOfListItem1, List<LodgeDto> lodges, int layoutId) {
		super(context, styleOfListItem1,lodges);
		this.layoutId = layoutId; 
		this.lodges = lodges;
		this.context = context;
	}

	public void updateAdapter(ArrayList<LodgeDto> newLodges) {
		// The field keeps a fresh copy of the given list. Then clear and addAll refill the list
		// that getItem reads from, and notifyDataSetChanged redraws the rows.
		lodges = new ArrayList<LodgeDto>(newLodges);
		clear();
		addAll(lodges);
		this.notifyDataSetChanged();

	}

	@SuppressLint("NewApi") @Override
	public View getView(int position, View v, ViewGroup viewgroup) {
		
		LodgeDto data = getItem(position);
		ItemViewHolder viewHolder;

		// Only a newly inflated row looks up its children. Only name, type, address, distance and
		// ratingBar are filled in the holder; its other fields stay null.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext()
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.lodge_array_adapter, null, false);
			viewHolder = new ItemViewHolder();
			viewHolder.name = (TextView) v.findViewById(R.id.name);
			viewHolder.type = (TextView) v.findViewById(R.id.type);
			viewHolder.address = (TextView) v.findViewById(R.id.address);
			viewHolder.distance = (TextView) v.findViewById(R.id.distance);
			viewHolder.ratingBar = (RatingBar) v.findViewById(R.id.ratingBar);
			v.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) v.getTag();
		}

	
			viewHolder.name.setText(data.restName);
			
			String type = data.restTypes;
			
			// For a comma-separated type list, only the first entry is shown, capitalised:
			// "LODGING,point" shows "Lodging". A single type is shown as given. restTypes must not
			// be null here.
			if (data.restTypes.contains(",")) {
				String[] split = data.restTypes.split(",");
				type = split[0];
				type = type.substring(0, 1).toUpperCase() + type.substring(1).toLowerCase();
			}
			
			viewHolder.type.setText(type);
			viewHolder.address.setText(data.restDescription);
			
			// A null rating shows zero stars; any other value must parse as a float.
			if (data.restRating == null) {
				viewHolder.ratingBar.setRating(0.0f);
			} else {
				viewHolder.ratingBar.setRating(Float.parseFloat(data.restRating));
			}
			
			SharedPreferences pref = context.getSharedPreferences("HighwayLodging", Context.MODE_PRIVATE);
			String distanceType = pref.getString("distanceType", "miles");
			
			// Any stored value containing "miles" picks miles, and so does the default when
			// nothing is stored. Every other value picks kilometres.
			if (distanceType.contains("miles")) {
				viewHolder.distance.setText(data.restDistInMiles + " mi");
			} else {
				viewHolder.distance.setText(data.restDistInKm + " km");
			}

			Utility.setFont(getContext(), viewHolder.name, FontTypes.PFBeauSansProLight);
			Utility.setFont(getContext(), viewHolder.type, FontTypes.PFBeauSansProLight);
			Utility.setFont(getContext(), viewHolder.address, FontTypes.PFBeauSansProLight);
			Utility.setFont(getContext(), viewHolder.distance, FontTypes.PFBeauSansProLight);
			

		return v;
	}
}

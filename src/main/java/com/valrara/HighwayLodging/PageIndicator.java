/*
 * Contract for an indicator that follows a ViewPager and receives its page change events, and that
 * also accepts one more page change listener.
 */
package com.valrara.HighwayLodging;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

public interface PageIndicator extends OnPageChangeListener {

	void setViewPager(ViewPager view);

	void setCurrentItem(int position);

	void setOnPageChangeListener(OnPageChangeListener listener);

	void notifyDataSetChanged();

	void setViewPager(ViewPager view, int initialPosition);

}

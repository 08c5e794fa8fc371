/*
 * Draws one circle per page of a bound ViewPager in a centred horizontal row, and fills the
 * current page's circle with a different colour. Binding through setViewPager makes this view the
 * pager's page-change listener. After that, onPageSelected updates mCurrentPage and redraws, and
 * the other pager callbacks are only forwarded to the optional mListener. setCurrentItem and the
 * two-argument setViewPager call into mViewPager, so a pager must be bound first.
 */
package com.valrara.HighwayLodging;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements PageIndicator {

	private final Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private ViewPager mViewPager;
	private OnPageChangeListener mListener;
	private int mCurrentPage;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		mPaintPage.setColor(getResources().getColor(R.color.default_circle_indicator_page_color));
		mPaintFill.setColor(getResources().getColor(R.color.default_circle_indicator_fill_color));
		mRadius = getResources().getDimension(R.dimen.default_circle_indicator_radius);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until a pager with an adapter is bound.
		if (mViewPager == null || mViewPager.getAdapter() == null) return;
		int count = mViewPager.getAdapter().getCount();
		float step = mRadius * 3;
		// Circles sit 3 radii apart and are centred as a group. With width 300, radius 10 and 6
		// pages, step is 30 and the first centre is (300 - 180) / 2 + 15 = 75.
		float left = (getWidth() - step * count) / 2 + step / 2;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, getHeight() / 2f, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		mViewPager = view;
		// This replaces any listener set directly on the pager, so callers that want page events
		// register through setOnPageChangeListener instead.
		mViewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int position) {
		// Throws NullPointerException if called before setViewPager.
		mViewPager.setCurrentItem(position);
		mCurrentPage = position;
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (mListener != null) mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPage = position;
		invalidate();
		if (mListener != null) mListener.onPageSelected(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (mListener != null) mListener.onPageScrollStateChanged(state);
	}
}

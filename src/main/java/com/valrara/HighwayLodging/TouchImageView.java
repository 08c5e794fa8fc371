/*
 * Passes every touch to a ScaleGestureDetector and applies the accumulated, clamped scale as the
 * view's own scaleX and scaleY.
 */
package com.valrara.HighwayLodging;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

// An ImageView whose picture (its background, as TutorialActivity sets it) a pinch zooms between 1 and maxZoom.
public class TouchImageView extends ImageView {

	/**
	 * Starts at 1, so no zoom is possible until setMaxZoom raises it.
	 */
	private float maxZoom = 1f;
	private float zoom = 1f;
	private final ScaleGestureDetector scaleDetector;

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// Scale factors multiply across events. At zoom 2 with maxZoom 3, a factor of 2
				// gives 4, which is clamped to 3.
				zoom = Math.max(1f, Math.min(maxZoom, zoom * detector.getScaleFactor()));
				setScaleX(zoom);
				setScaleY(zoom);
				return true;
			}
		});
	}

	public void setMaxZoom(float max) {
		maxZoom = max;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Returning true keeps the rest of the gesture's events coming to this view.
		return true;
	}
}

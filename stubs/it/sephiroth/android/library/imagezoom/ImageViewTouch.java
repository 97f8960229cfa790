// Stand-in for the ImageViewTouch library: an ImageView that zooms on pinch and double tap and
// keeps the zoom in mCurrentScaleFactor (1 = not zoomed).
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {
	private static final float MAX_SCALE = 4f;
	public float mCurrentScaleFactor = 1f;
	private final ScaleGestureDetector scaleDetector;
	private final GestureDetector tapDetector;

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context,
				new ScaleGestureDetector.SimpleOnScaleGestureListener() {
					@Override
					public boolean onScale(ScaleGestureDetector detector) {
						zoomTo(mCurrentScaleFactor * detector.getScaleFactor(),
								detector.getFocusX(), detector.getFocusY());
						return true;
					}
				});
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				zoomTo(mCurrentScaleFactor > 1f ? 1f : 2f, e.getX(), e.getY());
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		scaleDetector.onTouchEvent(event);
		// Handles no scrolling, so a zoomed image cannot be panned, unlike the library.
		tapDetector.onTouchEvent(event);
		return true;
	}

	private void zoomTo(float scale, float focusX, float focusY) {
		mCurrentScaleFactor = Math.max(1f, Math.min(scale, MAX_SCALE));
		setPivotX(focusX);
		setPivotY(focusY);
		// Scales the whole view, whereas the ImageViewTouch library changes the image matrix and
		// keeps the view's bounds.
		setScaleX(mCurrentScaleFactor);
		setScaleY(mCurrentScaleFactor);
	}
}

/*
 * Gates a ViewPager's paging on the shared static FragmentPagerSupport.swipe flag. While the flag
 * is false, both interception and touch handling return false, so drags reach the child views
 * instead of turning pages.
 */
package com.lorvetix.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lorvetix.wallpapers.FragmentPagerSupport;

/** A ViewPager that pages only while FragmentPagerSupport.swipe is true (the image is not zoomed). */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The && short-circuits, so with swipe false the pager never sees the event and builds no
		// drag state from it.
		return FragmentPagerSupport.swipe && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return FragmentPagerSupport.swipe && super.onTouchEvent(event);
	}
}

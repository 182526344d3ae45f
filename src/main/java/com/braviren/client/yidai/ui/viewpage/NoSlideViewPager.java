/*
 * A ViewPager that never intercepts touches, so each gesture goes to the child views first; the
 * pager itself only receives, through onTouchEvent, the events no child consumes.
 */
package com.braviren.client.yidai.ui.viewpage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 从不拦截子视图触摸事件的 ViewPager
 */
public class NoSlideViewPager extends ViewPager {
	public NoSlideViewPager(Context context) {
		super(context);
	}

	public NoSlideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}
}

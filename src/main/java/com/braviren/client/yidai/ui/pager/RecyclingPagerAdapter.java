/*
 * Pager adapter that reuses page views: destroyed pages go to a spare list, and createView gets
 * one of them back, or null, for the next page.
 */
package com.braviren.client.yidai.ui.pager;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
	private SparseArray<View> positionViews = new SparseArray<View>();

	private List<View> recycledViews = new ArrayList<View>();

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * recycledView is null when no spare view exists. The returned view is both the page and the
	 * key object that isViewFromObject compares.
	 */
	protected abstract View createView(View recycledView, int position);

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes each notifyDataSetChanged remove and rebuild every page.
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createView(pollRecycled(), position);
		positionViews.put(position, view);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View view = positionViews.get(position);
		recycle(view);
		container.removeView(view);
	}

	/**
	 * Takes the first spare view and removes it from the list, or returns null when the list is
	 * empty.
	 */
	private View pollRecycled() {
		View view = null;
		for (View v : recycledViews) {
			view = v;
			break;
		}
		if (view != null) {
			recycledViews.remove(view);
		}
		return view;
	}

	private void recycle(View view) {
		if (!recycledViews.contains(view)) {
			recycledViews.add(view);
		}
	}
}

/*
 * Pager adapter over a fixed list of GuidePage objects, which uses each page's own view as the
 * page key.
 */
package com.braviren.client.yidai.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GuidePagerAdapter extends PagerAdapter {
	private List<GuidePage> pages = null;
	public GuidePagerAdapter(List<GuidePage> pages) {
		super();
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}
	
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	/**
	 * Returns the view itself as the key, which the identity check in isViewFromObject relies on.
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position){
		container.addView(pages.get(position).getView());
		return pages.get(position).getView();
	}
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The page keeps its view, so a later instantiateItem adds the same view back.
		container.removeView(pages.get(position).getView());
	}

}

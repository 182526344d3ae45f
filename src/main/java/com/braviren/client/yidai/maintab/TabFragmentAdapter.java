/*
 * Serves a fixed array of fragments to a pager, one page per element.
 */
package com.braviren.client.yidai.maintab;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabFragmentAdapter extends FragmentPagerAdapter {
	private Fragment[] fragments = null;
	public TabFragmentAdapter(FragmentManager fm,Fragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments != null?fragments.length:0;
	}

    @Override
    public Fragment getItem(int position) {
		// Out-of-range positions return null; with four fragments, for example, position 4 or -1
		// gives null.
		return (fragments != null && position > -1 && position < fragments.length) ? fragments[position]:null;
	}

}

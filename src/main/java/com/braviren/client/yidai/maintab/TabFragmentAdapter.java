package com.braviren.client.yidai.maintab;

import android.support.v4.app.Fragment;
import android.support.v4.app.r;
import android.support.v4.app.z;

/**
 * Serves a fixed fragment array.
 */
public class TabFragmentAdapter extends z {
	private Fragment[] fragments = null;
	public TabFragmentAdapter(r fm,Fragment[] fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int b() {
		// A null array yields 0 pages.
		return fragments != null?fragments.length:0;
	}

    @Override
    public Fragment a(int position) {
		// A position out of range, or a null array, yields null. For example, position 4 with four
		// fragments.
		return (fragments != null && position > -1 && position < fragments.length) ? fragments[position]:null;
	}

}

/*
 * Parcel callbacks that rebuild VerticalViewPager.SavedState objects, passing the class loader
 * through to the SavedState constructor.
 */
package com.braviren.client.yidai.ui.viewpage;

import android.os.Parcel;

// 用parcelable来传递
class SavedStateCreator implements android.support.v4.os.ParcelableCompatCreatorCallbacks {

	SavedStateCreator() {
	}

	@Override
	public Object createFromParcel(Parcel parcel, ClassLoader classloader) {
		return newSavedState(parcel, classloader);
	}

	@Override
	public Object[] newArray(int i) {
		return newSavedStateArray(i);
	}

	public VerticalViewPager.SavedState newSavedState(Parcel parcel, ClassLoader p) {
		return new VerticalViewPager.SavedState(parcel, p);
	}

	/**
	 * Returns an array of x null slots for the parcel framework to fill.
	 */
	public VerticalViewPager.SavedState[] newSavedStateArray(int x) {
		return new VerticalViewPager.SavedState[x];
	}

}

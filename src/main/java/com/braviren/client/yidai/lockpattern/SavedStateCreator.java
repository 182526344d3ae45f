/*
 * Parcelable creator that rebuilds LockPatternView.SavedState from a Parcel; the untyped interface
 * methods delegate to typed helpers that build one state or a sized array.
 */
package com.braviren.client.yidai.lockpattern;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createSavedState(source);
	}

	@Override
	public Object[] newArray(int size) {

		return newSavedStateArray(size);
	}

	public LockPatternView.SavedState createSavedState(Parcel source) {
		return new LockPatternView.SavedState(source);
	}

	public LockPatternView.SavedState[] newSavedStateArray(int size) {

		return new LockPatternView.SavedState[size];
	}

}

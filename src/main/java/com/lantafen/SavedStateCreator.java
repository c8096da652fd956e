/*
 * Recreates VerticalViewPager.SavedState from a parcel with the given class loader, and builds
 * typed arrays of it for the parcelable creator.
 */
package com.lantafen;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {

	@Override
	public VerticalViewPager.SavedState createFromParcel(Parcel source,
			ClassLoader loader) {
		return new VerticalViewPager.SavedState(source, loader);
	}

	@Override
	public VerticalViewPager.SavedState[] newArray(int size) {
		return new VerticalViewPager.SavedState[size];
	}

}

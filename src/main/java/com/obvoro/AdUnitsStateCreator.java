/*
 * Parcelable creator that rebuilds AdUnitsState objects through their Parcel constructor and
 * allocates typed arrays for Android's unparceling.
 */
package com.obvoro;

import android.os.Parcel;
import android.os.Parcelable;

import com.ironsource.sdk.data.AdUnitsState;

public final class AdUnitsStateCreator implements Parcelable.Creator<AdUnitsState> {

	@Override
	public AdUnitsState createFromParcel(Parcel in) {
		return new AdUnitsState(in);
	}

	@Override
	public AdUnitsState[] newArray(int size) {
		return new AdUnitsState[size];
	}
}

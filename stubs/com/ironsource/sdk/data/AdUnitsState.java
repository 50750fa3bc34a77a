/* Stand-in for the ad SDK's saved ad units state, which this project cannot get: the ad shown when the state was saved. */
package com.ironsource.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.obvoro.AdUnitsStateCreator;

public class AdUnitsState implements Parcelable {
    public static final Parcelable.Creator<AdUnitsState> CREATOR = new AdUnitsStateCreator();

    public String displayedAdId;
    public boolean shouldRestore;

    public AdUnitsState() {
    }

    public AdUnitsState(Parcel in) {
        displayedAdId = in.readString();
        shouldRestore = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(displayedAdId);
        out.writeInt(shouldRestore ? 1 : 0);
    }
}

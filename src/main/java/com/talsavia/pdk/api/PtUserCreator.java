package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a PtUser back in the order writeToParcel writes it.
 */
class PtUserCreator implements Parcelable.Creator<PtUser> {

	@Override
	public PtUser createFromParcel(Parcel in) {
		// Four strings, read in the order writeToParcel writes them.
		return new PtUser(in.readString(), in.readString(), in.readString(), in.readString());
	}

	@Override
	public PtUser[] newArray(int size) {
		return new PtUser[size];
	}
}

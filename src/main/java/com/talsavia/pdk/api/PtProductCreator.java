package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a PtProduct back in the order writeToParcel writes it.
 */
class PtProductCreator implements Parcelable.Creator<PtProduct> {

	@Override
	public PtProduct createFromParcel(Parcel in) {
		// Arguments are evaluated left to right, so constructor parameter order must match
		// writeToParcel.
		return new PtProduct(in.readString(), in.readString(), in.readString(), in.readString(),
				in.readInt(), in.readInt(), in.readDouble(), in.readInt());
	}

	@Override
	public PtProduct[] newArray(int size) {
		return new PtProduct[size];
	}
}

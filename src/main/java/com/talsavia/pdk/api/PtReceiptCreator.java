/*
 * Recreates PtReceipt objects, and arrays of them, from a Parcel for Android's Parcelable
 * mechanism.
 */
package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads a PtReceipt back in the order writeToParcel writes it.
 */
class PtReceiptCreator implements Parcelable.Creator<PtReceipt> {

	@Override
	public PtReceipt createFromParcel(Parcel in) {
		// Parcel reads are positional and Java evaluates arguments left to right, so this order
		// fixes the layout: two strings, two ints, two longs, two strings, an int, two strings.
		return new PtReceipt(in.readString(), in.readString(), in.readInt(), in.readInt(),
				in.readLong(), in.readLong(), in.readString(), in.readString(), in.readInt(),
				in.readString(), in.readString());
	}

	@Override
	public PtReceipt[] newArray(int size) {
		return new PtReceipt[size];
	}
}

package com.talsavia.pdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * Reads a PtOrder back in the order writeToParcel writes it. The extra is not written, so it
 * comes back null.
 */
class PtOrderCreator implements Parcelable.Creator<PtOrder> {

	@Override
	public PtOrder createFromParcel(Parcel in) {
		// Reads must follow the write order exactly. One wrong type shifts every later value.
		String order = in.readString();
		int amount = in.readInt();
		String currency = in.readString();
		String createTime = in.readString();
		// Elements are copied into a String[]. Any non-String element throws ArrayStoreException.
		Object[] items = in.readArray(PtOrder.class.getClassLoader());
		return new PtOrder(order, amount, currency, createTime, null,
				items == null ? null : Arrays.copyOf(items, items.length, String[].class),
				in.readString(), in.readString());
	}

	@Override
	public PtOrder[] newArray(int size) {
		return new PtOrder[size];
	}
}

/*
 * Integer key codes: 0 for unknown, 1 to 6 for up, down, left, right, menu and THUMBL, as returned
 * by InputDeviceManager.
 */
package com.talsavia.ptsdk.core.common;

public class GrapeCode {
	public static final int GPCODE_KEY_UNKNOWN = 0;
	public static final int GPCODE_KEY_UP = 1;
	public static final int GPCODE_KEY_DOWN = 2;
	public static final int GPCODE_KEY_LEFT = 3;
	public static final int GPCODE_KEY_RIGHT = 4;
	public static final int GPCODE_KEY_MENU = 5;
	public static final int GPCODE_KEY_THUMBL = 6;
}

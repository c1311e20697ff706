/*
 * Shares one instance that turns the key code of an Android KeyEvent into a GrapeCode value. The
 * D-pad directions, menu and BUTTON_THUMBL map to their codes, and any other key maps to
 * GPCODE_KEY_UNKNOWN.
 */
package com.talsavia.ptsdk.core.device;

import android.view.KeyEvent;

import com.talsavia.ptsdk.core.common.GrapeCode;

public class InputDeviceManager {
	/**
	 * Created eagerly when the class loads, so getInstance needs no locking.
	 */
	private static final InputDeviceManager sInstance = new InputDeviceManager();

	public static InputDeviceManager getInstance() {
		return sInstance;
	}

	/**
	 * Reads only the key code, not the action, so the down and the up event of one press both give
	 * the same code.
	 */
	public int mapKeySmartly(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_DPAD_UP:
			return GrapeCode.GPCODE_KEY_UP;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			return GrapeCode.GPCODE_KEY_DOWN;
		case KeyEvent.KEYCODE_DPAD_LEFT:
			return GrapeCode.GPCODE_KEY_LEFT;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
			return GrapeCode.GPCODE_KEY_RIGHT;
		case KeyEvent.KEYCODE_MENU:
			return GrapeCode.GPCODE_KEY_MENU;
		case KeyEvent.KEYCODE_BUTTON_THUMBL:
			return GrapeCode.GPCODE_KEY_THUMBL;
		default:
			return GrapeCode.GPCODE_KEY_UNKNOWN;
		}
	}
}

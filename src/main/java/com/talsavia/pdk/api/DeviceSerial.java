package com.talsavia.pdk.api;

import android.content.Context;
import android.provider.Settings;

import java.math.BigInteger;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.Enumeration;

/**
 * get device serial code
 * 
 */
class DeviceSerial {
	/**
	 * A lazy singleton without locking. The first Context passed is kept for the life of the
	 * process.
	 */
	private static DeviceSerial instance;

	/**
	 * The serial is static, so after the first successful read it is shared and never re-read.
	 */
	private static String serial = null;
	private Context context;

	private DeviceSerial(Context context) {
		this.context = context;
	}

	public static DeviceSerial getInstance(Context context) {
		if (instance == null) {
			instance = new DeviceSerial(context);
		}
		return instance;
	}

	/**
	 * Get MAC-Address of the first wlan or eth interface as a hex string.
	 * 
	 * @return the hex-encoded address, an empty string if none was found, or
	 *         null if the interfaces could not be listed.
	 */
	private String readHardwareAddress() {
		String address = "";
		Enumeration<NetworkInterface> interfaces;
		try {
			interfaces = NetworkInterface.getNetworkInterfaces();
		} catch (SocketException e) {
			e.printStackTrace();
			return null;
		}

		while (interfaces.hasMoreElements()) {
			NetworkInterface networkInterface = interfaces.nextElement();

			// Only interfaces whose names start with wlan or eth are used. The first one with an
			// address wins.
			if (!networkInterface.getName().toLowerCase().startsWith("wlan")
					&& !networkInterface.getName().toLowerCase().startsWith(
							"eth")) {
				continue;
			}

			byte[] hardwareAddress = null;
			try {
				hardwareAddress = networkInterface.getHardwareAddress();
			} catch (SocketException e) {
				e.printStackTrace();
			}
			if (hardwareAddress == null) {
				continue;
			}

			for (int i = 0; i < hardwareAddress.length; i++) {
				// Bytes 0x00 to 0x0F get a leading zero: 0x0A gives "0a".
				if ((hardwareAddress[i] & 0x0F) == (hardwareAddress[i])) {
					address += "0" + Integer.toHexString(hardwareAddress[i]);
				} else if ((hardwareAddress[i] & 0x0080) != 0) {
					address += Integer.toHexString(hardwareAddress[i])
							.substring(6, 8);
				} else {
					address += Integer.toHexString(hardwareAddress[i]);
				}
			}
			break;
		}

		// Returns an empty string when no matching interface has an address.
		return address;
	}

	/**
	 * generate fallback device serial value to this device
	 * 
	 * @return the android id, or a random value if it is missing or invalid.
	 */
	private String generateSerialFallback() {
		String androidId = Settings.Secure.getString(this.context.getContentResolver(),
				Settings.Secure.ANDROID_ID);

		// A missing id, ids shorter than 15 characters, and one listed value are replaced by a
		// random 64-bit hex string.
		if (androidId == null
				|| androidId.equals("9774d56d682e549c")
				|| androidId.length() < 15) {
			SecureRandom random = new SecureRandom();
			// The random value is not persisted here, but it is cached in the static field by
			// getDeviceSerial.
			androidId = new BigInteger(64, random).toString(16);
		}
		return androidId;
	}

	/**
	 * get device serial code.
	 *
	 * @return device serial code
	 */
	public String getDeviceSerial() {
		// A null result from readHardwareAddress leaves serial null, so the fallback below is
		// used.
		if (serial == null) {
			serial = this.readHardwareAddress();
		}
		// An empty or null address falls back to the Android id or a random value.
		if (null == serial || "".equals(serial) || "" == serial) {
			serial = this.generateSerialFallback();
		}
		PtLog.logDebug("PtSerial getDeviceSerial mSerial:" + serial);
		return serial;
	}
}

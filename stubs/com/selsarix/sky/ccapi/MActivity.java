// Stand-in for the TV platform's sign-in SDK: the device's MAC and serial, and the encoding of the JSON put into a URL.
package com.selsarix.sky.ccapi;

import android.os.Build;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;

public class MActivity {
	public static String encode(String s, int random) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(xor(s.getBytes(StandardCharsets.UTF_8), random));
	}

	public static String decode(String s, int random) {
		return new String(xor(Base64.getUrlDecoder().decode(s), random), StandardCharsets.UTF_8);
	}

	private static byte[] xor(byte[] b, int random) {
		byte key = (byte) (random % 255 + 1);
		for (int i = 0; i < b.length; i++) {
			b[i] ^= key;
		}
		return b;
	}

	public static String getMac() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] addr = ni.getHardwareAddress();
				if (addr == null || addr.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : addr) {
					sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String getBarcode() {
		return Build.SERIAL;
	}
}

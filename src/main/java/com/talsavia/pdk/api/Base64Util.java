/*
 * Wraps Android Base64 with DEFAULT flags, which pad the output and break lines, and converts
 * between text and bytes with the platform default charset.
 */
package com.talsavia.pdk.api;

import android.util.Base64;

/**
 * Base64编码.
 *
 */
class Base64Util {
    
    /**
     * 将字节数组变成base64字符串.
     */
    public static String encode(byte[] data) {
        return new String(Base64.encode(data, Base64.DEFAULT));
    }
    
    /**
     * 字符串解码.
     */
    public static byte[] decode(String encoded) {
        return Base64.decode(encoded.getBytes(), Base64.DEFAULT);
    }
}

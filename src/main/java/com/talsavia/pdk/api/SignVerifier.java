package com.talsavia.pdk.api;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * SHA1withRSA signatures. Keys and signatures are Base64 text.
 */
class SignVerifier {

	/**
	 * Signs data with a PKCS#8 private key.
	 */
	public static String sign(byte[] data, String privateKey) throws Exception {
		// Unlike verify, any failure here is thrown to the caller.
		Signature signature = Signature.getInstance("SHA1withRSA");
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64Util.decode(privateKey))));
		signature.update(data);
		return Base64Util.encode(signature.sign());
	}

	/**
	 * Checks a signature with an X.509 public key. Any failure counts as a bad signature.
	 */
	public static boolean verify(byte[] data, String publicKey, String sign) {
		// A malformed key or signature is caught and returns false, the same as a mismatch.
		try {
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64Util.decode(publicKey))));
			// Signer and verifier must pass the same bytes, so both ends need the same charset for
			// text data.
			signature.update(data);
			return signature.verify(Base64Util.decode(sign));
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}

/*
 * Sets a process-wide default TLS socket factory for HttpsURLConnection. Its trust manager passes
 * every server and client chain check on to the platform's default X509 trust manager.
 * installDefaultTrust must run before the connections that should use it are created. Any setup
 * failure is only printed, and the previous default factory stays in place.
 */
package com.talsavia.pdk.api;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class DefaultTrustSsl {

	/**
	 * This array is static and not final, so reassigning it changes what the next installDefaultTrust
	 * call uses.
	 */
	static TrustManager[] trustManagers = { new DefaultTrustManager() };
	final static HostnameVerifier hostnameVerifier = new DefaultHostnameVerifier();

	/**
	 * Installs a default SSL socket factory built on {@link #trustManagers}.
	 */
	public static void installDefaultTrust() {
		SSLContext sc;
		try {
			sc = SSLContext.getInstance("TLS");
			// Passing null key managers lets the provider choose its default key material.
			sc.init(null, trustManagers, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static class DefaultTrustManager implements X509TrustManager {

		// the platform's trust manager, which performs the actual certificate checks
		private static X509TrustManager platformTrustManager() throws CertificateException {
			try {
				// Initialising with a null KeyStore loads the platform's default trust anchors.
				TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				factory.init((KeyStore) null);
				// Only the first X509TrustManager is used; if there is none, the throw below
				// rejects the check.
				for (TrustManager manager : factory.getTrustManagers()) {
					if (manager instanceof X509TrustManager) {
						return (X509TrustManager) manager;
					}
				}
			} catch (GeneralSecurityException e) {
				// Wrapped so the failure matches the CertificateException that the check methods
				// declare.
				throw new CertificateException(e);
			}
			throw new CertificateException("No default X509TrustManager");
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			// A new platform trust manager is built for each check. Any exception it throws
			// propagates and rejects the chain.
			platformTrustManager().checkServerTrusted(chain, authType);
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			platformTrustManager().checkClientTrusted(chain, authType);
		}
	}
}

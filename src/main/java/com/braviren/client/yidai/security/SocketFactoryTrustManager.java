/*
 * Checks certificate chains for the permissive socket factory by looking up the platform's default
 * X509 trust manager once, in the constructor, and passing every client and server check to it. If
 * that lookup fails, every check throws a CertificateException and no issuers are reported.
 */
package com.braviren.client.yidai.security;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The trust manager of HttpUtil.PermissiveSslSocketFactory. Like TrustAllHostnameVerifier, it
 * hands the checks to the system's default trust manager.
 */
class SocketFactoryTrustManager implements X509TrustManager {
	final HttpUtil.PermissiveSslSocketFactory factory;
	private final X509TrustManager system;

	SocketFactoryTrustManager(HttpUtil.PermissiveSslSocketFactory factory) {
		this.factory = factory;
		X509TrustManager found = null;
		try {
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init((KeyStore) null);
			// If the factory returns several X509 managers, the loop keeps the last one. An
			// exception from getInstance or init leaves found null.
			for (TrustManager tm : tmf.getTrustManagers()) {
				if (tm instanceof X509TrustManager) {
					found = (X509TrustManager) tm;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.system = found;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (system == null) {
			throw new CertificateException("no system trust manager");
		}
		system.checkClientTrusted(chain, authType);
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		if (system == null) {
			throw new CertificateException("no system trust manager");
		}
		system.checkServerTrusted(chain, authType);
	}

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// When the lookup failed, this returns an empty array rather than null.
		return system == null ? new X509Certificate[0] : system.getAcceptedIssuers();
	}
}

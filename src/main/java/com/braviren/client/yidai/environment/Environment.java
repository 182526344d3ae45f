package com.braviren.client.yidai.environment;

/**
 * One server environment: its host, base URL and switches.
 */
public interface Environment {
	String getHost();

	String getBaseUrl();

	boolean isMockMode();

	boolean isTestNetwork();

	boolean isSkipSslVerify();

	boolean supportsAutoLogin();

	boolean supportsOnlinePay();

	/** The base URL under the name the web pages use. */
	default String getServerUrl() {
		return getBaseUrl();
	}

	/** Scanned text is the app's own only when its link's host is this keyword, the environment's host, or under it. */
	default String getUrlKeyword() {
		return getHost();
	}

	default boolean isDebugMode() {
		return isTestNetwork();
	}

	default boolean isDebug() {
		return isDebugMode();
	}

	default boolean isUmengEnabled() {
		return true;
	}

	default boolean isTrackingAgentEnabled() {
		return true;
	}
}

/*
 * UAT settings: the base address is built from the host plus a fixed port, and mock mode, test
 * network and SSL skipping are off.
 */
package com.braviren.client.yidai.environment;

public class UatEnvironment implements Environment {
	static final String host = "10.2.4.12";
	
	@Override
	public String getHost() {
		return host;
	}

	@Override
	public String getBaseUrl() {
		return "http://" + host + ":8080";
	}

	@Override
	public boolean isMockMode() {
		return false;
	}
	
	@Override
	public boolean isTestNetwork() {
		return false;
	}

	@Override
	public boolean isSkipSslVerify() {
		return false;
	}
	
	@Override
	public boolean supportsAutoLogin() {
		return true;
	}
	
	@Override
	public boolean supportsOnlinePay() {
		return true;
	}
}

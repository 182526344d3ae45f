/*
 * Production settings: mock mode, test network and SSL skipping off, and auto login and online pay
 * on.
 */
package com.braviren.client.yidai.environment;

public class ProductionEnvironment implements Environment {
	static final String host = "lending.example";
	
	@Override
	public String getHost() {
		return host;
	}

	@Override
	public String getBaseUrl() {
		// The system property yidai.baseUrl, when set, overrides the default base address.
		return System.getProperty("yidai.baseUrl", "http://m.lending.example:80");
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

/*
 * Test settings: the base address is built from the host plus a fixed port, the test-network and
 * SSL-skip flags are on, and mock mode is off.
 */
package com.braviren.client.yidai.environment;

public class TestEnvironment implements Environment {
	static final String host = "10.2.1.190";
	
	@Override
	public String getHost() {
		return host;
	}
	
	@Override
	public String getBaseUrl() {
		return "http://" + host + ":7777";
	}
	
	@Override
	public boolean isMockMode() {
		return false;
	}
	
	@Override
	public boolean isTestNetwork() {
		return true;
	}
	
	@Override
	public boolean isSkipSslVerify() {
		return true;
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

/*
 * Development settings: no host, a fixed base address, mock mode on, the test-network and SSL-skip
 * flags off, and auto login and online pay on.
 */
package com.braviren.client.yidai.environment;

public class DevEnvironment implements Environment {
	static final String host = null;

	@Override
	public String getHost() {
		return host;
	}

	@Override
	public String getBaseUrl() {
		return "http://172.30.1.44:8806";
	}

	@Override
	public boolean isMockMode() {
		return true;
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

/*
 * Lazily creates and caches one Environment chosen by selectedEnvironment, which is fixed to
 * production; later calls return the cached instance.
 */
package com.braviren.client.yidai.environment;

public class EnvironmentProvider {
	private static final int ENV_DEV = 101;

	private static final int ENV_TEST = 102;

	private static final int ENV_UAT = 103;

	private static final int ENV_PRODUCTION = 104;

	private static Environment instance = null;
	/**
	 * 当前选择的环境
	 * 
	 */
	private static int selectedEnvironment = ENV_PRODUCTION;

	/**
	 * 获取所在的环境信息
	 */
	public static Environment get() {
		if (instance == null) {
			// A value matching no case would leave instance null, and get would return null.
			switch (selectedEnvironment) {
				case ENV_DEV:
					instance = new DevEnvironment();
					break;
				case ENV_TEST:
					instance = new TestEnvironment();
					break;
				case ENV_UAT:
					instance = new UatEnvironment();
					break;
				case ENV_PRODUCTION:
					instance = new ProductionEnvironment();
					break;
			}
		}
		return instance;
	}
}

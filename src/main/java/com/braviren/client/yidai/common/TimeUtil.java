package com.braviren.client.yidai.common;

import com.braviren.client.yidai.security.FormatUtils;

/**
 * 时间工具：与 FormatUtils 同一实现。
 */
public class TimeUtil {

	public static String getCurrentTime() {
		return FormatUtils.getCurrentTime();
	}
}

package com.braviren.client.yidai.security;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 数字、金额、利率、期限和时间的格式化与解析。
 * Rates are percent numbers (8.5 means 8.5%). Without a unit every text parses back with
 * Double.parseDouble. Parsers give 0 on null or bad input.
 */
public class FormatUtils {

	public static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/** 当前时间（列表的"最后更新"） */
	public static String getCurrentTime() {
		return new SimpleDateFormat(TIME_PATTERN).format(new Date());
	}

	public static String currentTimeText() {
		return getCurrentTime();
	}

	/** 利率，两位小数，withUnit 时加"%" */
	public static String formatRate(double rate, boolean withUnit) {
		return formatAmount(rate, 2, false) + (withUnit ? "%" : "");
	}

	public static String formatPercent(double rate, boolean withUnit) {
		return formatRate(rate, withUnit);
	}

	public static String formatAmount(double rate, boolean withUnit) {
		return formatRate(rate, withUnit);
	}

	/** 进度：part 占 total 的百分比，total 不大于 0 时为 0 */
	public static String formatPercent(double total, double part, boolean withUnit) {
		return formatRate(total > 0 ? part / total * 100 : 0, withUnit);
	}

	/** 金额，decimals 位小数，无千分位，withUnit 时加"元" */
	public static String formatAmount(double value, int decimals, boolean withUnit) {
		return String.format(Locale.US, "%." + decimals + "f", value) + (withUnit ? "元" : "");
	}

	public static String formatAmount(double value) {
		return formatAmount(value, 2, false);
	}

	public static String formatMoney(double value, boolean withUnit) {
		return formatAmount(value, 2, withUnit);
	}

	/** 宽松解析数字，忽略",""%""元"和空白 */
	public static double toDouble(String text) {
		try {
			return Double.parseDouble(text.replaceAll("[,%元\\s]", ""));
		} catch (Exception e) {
			return 0;
		}
	}

	public static double parseDouble(String text) {
		return toDouble(text);
	}

	public static double parseRate(String text) {
		return toDouble(text);
	}

	public static double parseMoney(String text) {
		return toDouble(text);
	}

	public static long toLong(String text) {
		return (long) toDouble(text);
	}

	public static int parseInt(String text) {
		return (int) toDouble(text);
	}

	/** 服务器时间（yyyy-MM-dd HH:mm:ss 或毫秒数）转毫秒，无法解析时为 0 */
	public static long parseTime(String text) {
		try {
			if (text.trim().matches("\\d+")) {
				return Long.parseLong(text.trim());
			}
			return new SimpleDateFormat(TIME_PATTERN).parse(text.trim()).getTime();
		} catch (Exception e) {
			return 0;
		}
	}

	public static long parseTimeMillis(String text) {
		return parseTime(text);
	}

	public static long toMillis(String text) {
		return parseTime(text);
	}

	/** 剩余时间（毫秒文本）转倒计时毫秒，不小于 0 */
	public static long adjustMillis(String text) {
		return Math.max(0, toLong(text));
	}

	/** 时长文本，省略为 0 的前导单位，秒向上取整，例如 90000 为"1分30秒" */
	public static String formatDuration(long millis) {
		long s = (Math.max(0, millis) + 999) / 1000;
		long d = s / 86400, h = s % 86400 / 3600, m = s % 3600 / 60;
		StringBuilder sb = new StringBuilder();
		if (d > 0) sb.append(d).append("天");
		if (sb.length() > 0 || h > 0) sb.append(h).append("小时");
		if (sb.length() > 0 || m > 0) sb.append(m).append("分");
		return sb.append(s % 60).append("秒").toString();
	}

	public static String formatCountdown(long millis) {
		return formatDuration(millis);
	}

	/** 期限：unit 1 为天，其余为月；withUnit 时加单位 */
	public static String formatTerm(int count, int unit, boolean withUnit) {
		return count + (withUnit ? (unit == 1 ? "天" : "个月") : "");
	}

	public static String formatDays(int count, int unit, boolean withUnit) {
		return formatTerm(count, unit, withUnit);
	}

	public static String formatNumber(int count, int unit, boolean withUnit) {
		return formatTerm(count, unit, withUnit);
	}

	/** 期限折算天数，一个月按 30 天 */
	public static int termDays(int count, int unit) {
		return unit == 1 ? count : count * 30;
	}
}

/*
 * Hands out a per-thread date format, so the non-thread-safe SimpleDateFormat is never shared
 * between threads; parse reads strings in the yyyyMMdd HH:mm:ss pattern.
 */
package cn.velraria.agent.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

/**
 * Threaded DateFormat
 */
public class DateUtil {
	
	private static ThreadLocal formatHolder = new DateFormatProvider();
	
	public static DateFormat getFormat() {
		return (DateFormat) formatHolder.get();
	}

	/** Parsing datetype string */
	public static Date parse(String dateString) throws ParseException {
		DateFormat df = getFormat();
		return df.parse(dateString);
	}
}

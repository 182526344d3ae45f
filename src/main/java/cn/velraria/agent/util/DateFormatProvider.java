/*
 * Gives each thread its own SimpleDateFormat, built from the shared date pattern with the Chinese
 * locale.
 */
package cn.velraria.agent.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

final class DateFormatProvider extends ThreadLocal {
	
	@Override
	protected final synchronized Object initialValue() {
		return new SimpleDateFormat(StatsKeys.DATE_PATTERN, Locale.CHINA);
	}
}

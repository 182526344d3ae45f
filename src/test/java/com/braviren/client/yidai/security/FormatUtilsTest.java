/*
 * Checks the FormatUtils number, money, rate, time and term helpers. These include formatting with
 * and without units, bad input parsing to zero, and server time strings turned into millisecond
 * differences. They also include term unit 1 meaning days and 2 meaning months, and countdown text
 * that drops leading zero units.
 */
package com.braviren.client.yidai.security;

import static com.braviren.client.yidai.security.FormatUtils.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatUtilsTest {

	@Test
	public void ratesAndMoneyWithoutUnitParseBack() {
		assertEquals(8.5, Double.parseDouble(formatRate(8.5, false)), 0);
		assertEquals("8.50%", formatRate(8.5, true));
		// Rounded to two places: 12345.678 becomes 12345.68.
		assertEquals(12345.68, Double.parseDouble(formatMoney(12345.678, false)), 0);
		assertEquals("1234.50元", formatMoney(1234.5, true));
		assertEquals("100元", formatAmount(100.0, 0, true));
		// 2500 of 10000 gives 25.00; a zero total gives 0.00 instead of failing.
		assertEquals("25.00", formatPercent(10000, 2500, false));
		assertEquals("0.00", formatPercent(0, 5, false));
	}

	@Test
	public void badInputParsesToZero() {
		assertEquals(0, toDouble(null), 0);
		assertEquals(0, parseInt("abc"));
		assertEquals(0, toLong(""));
		assertEquals(0, parseTime("soon"));
		assertEquals(8.5, parseRate("8.5%"), 0);
		assertEquals(1234.5, parseMoney("1,234.50元"), 0);
	}

	@Test
	public void serverTimesGiveMillisDifferences() {
		// From 09:58:30 to 10:00:00 is 90 seconds, or 90000 milliseconds.
		assertEquals(90000, parseTime("2024-01-01 10:00:00") - parseTimeMillis("2024-01-01 09:58:30"));
		assertEquals(1700000000000L, toMillis("1700000000000"));
	}

	@Test
	public void termUnitOneIsDaysElseMonths() {
		assertEquals("30天", formatTerm(30, 1, true));
		assertEquals("3个月", formatDays(3, 2, true));
		assertEquals("3", formatNumber(3, 2, false));
		// A month counts as 30 days, so 3 months gives 90.
		assertEquals(90, termDays(3, 2));
		assertEquals(30, termDays(30, 1));
	}

	@Test
	public void countdownDropsLeadingZeroUnits() {
		assertEquals("1分30秒", formatCountdown(90000));
		// 58001 ms shows as 59 seconds, so a part second counts as a whole one.
		assertEquals("59秒", formatDuration(58001));
		// 86405000 ms is 1 day plus 5 seconds; the zero hours and minutes in the middle are kept.
		assertEquals("1天0小时0分5秒", formatCountdown(86405000));
		// A negative value clamps to 0.
		assertEquals(0, adjustMillis("-5"));
	}
}

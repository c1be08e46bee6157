package com.meltelin.douhui.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parsing, formatting and comparisons for the app's screens.
 * Time values reach it in three forms: epoch seconds (server times such as a live's start or a
 * sign time), epoch milliseconds (Calendar and the call log) and date strings such as
 * "2020-01-02 03:04:05". The methods that take a value without a unit in their name accept all
 * three: a digit string of up to 10 digits is read as seconds, a longer one as milliseconds.
 */
public class DateUtils2
{
	/** Seconds stay below this until the year 5138, milliseconds pass it in 1973. */
	private static final long MILLIS_THRESHOLD = 100000000000L;

	/**
	 * Longest patterns come first because parse ignores trailing text. "yyyy-MM-dd" would accept
	 * "2020-01-02 03:04" and lose the time.
	 */
	private static final String[] DATE_PATTERNS = { "yyyy-MM-dd HH:mm:ss",
			"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss",
			"yyyy-MM-dd" };

	private static String format(Date date, String pattern)
	{
		// A new formatter is made per call because SimpleDateFormat is not thread-safe.
		// Locale.CHINA fixes the output whatever the device locale.
		return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
	}

	private static Date toDate(long value)
	{
		// For example, 1577905445 becomes 1577905445000, while any value at or above the threshold
		// is kept as milliseconds.
		return new Date(value < MILLIS_THRESHOLD ? value * 1000 : value);
	}

	/**
	 * Returns null for an empty or unreadable value.
	 */
	private static Date toDate(String value)
	{
		if (TextUtils.isEmpty(value))
		{
			return null;
		}
		value = value.trim();
		// A sign is not a digit, so a negative value falls through to the patterns and gives null.
		if (TextUtils.isDigitsOnly(value))
		{
			try
			{
				// More than 19 digits overflow a long and give null.
				return toDate(Long.parseLong(value));
			} catch (NumberFormatException e)
			{
				return null;
			}
		}
		for (String pattern : DATE_PATTERNS)
		{
			Date date = parseDate(value, pattern);
			if (date != null)
			{
				return date;
			}
		}
		return null;
	}

	/**
	 * Formats a value in any of the three forms; one that cannot be read is returned as it is.
	 */
	private static String formatValue(String value, String pattern)
	{
		Date date = toDate(value);
		// Unreadable text comes back unchanged so it can still be shown, and null becomes "".
		return date == null ? (value == null ? "" : value) : format(date, pattern);
	}

	public static String formatMillis(long millis, String pattern)
	{
		return format(new Date(millis), pattern);
	}

	/**
	 * For example ("1577905445000", "yyyy-MM-dd") gives "2020-01-02".
	 */
	public static String formatMillis(String millis, String pattern)
	{
		return formatValue(millis, pattern);
	}

	public static String formatSeconds(long seconds, String pattern)
	{
		// There is no threshold here, so the long is always read as seconds, unlike
		// formatTime(long).
		return format(new Date(seconds * 1000), pattern);
	}

	public static String formatSeconds(String seconds, String pattern)
	{
		return formatValue(seconds, pattern);
	}

	/**
	 * Date and time, e.g. "2020-01-02 03:04".
	 */
	public static String formatSeconds(String seconds)
	{
		return formatValue(seconds, "yyyy-MM-dd HH:mm");
	}

	/**
	 * The day only, e.g. "2020-01-02".
	 */
	public static String formatDate(String value)
	{
		return formatValue(value, "yyyy-MM-dd");
	}

	/**
	 * Date and time, e.g. "2020-01-02 03:04".
	 */
	public static String formatTime(String value)
	{
		return formatValue(value, "yyyy-MM-dd HH:mm");
	}

	public static String formatTime(long value)
	{
		return format(toDate(value), "yyyy-MM-dd HH:mm");
	}

	/**
	 * How long ago something was posted: "刚刚" within a minute, then "5分钟前", "3小时前",
	 * "昨天 08:30", "01-02 08:30" in the current year and "2019-01-02" before it.
	 */
	public static String formatPublishTime(String value)
	{
		Date date = toDate(value);
		if (date == null)
		{
			return value == null ? "" : value;
		}
		long diff = System.currentTimeMillis() - date.getTime();
		// A negative diff, for a time ahead of the device clock, skips the relative forms.
		if (diff >= 0 && diff < 60 * 1000L)
		{
			return "刚刚";
		}
		if (diff >= 0 && diff < 60 * 60 * 1000L)
		{
			return (diff / (60 * 1000L)) + "分钟前";
		}
		// This counts whole hours, so a post 3 h 59 m old gives "3小时前".
		if (diff >= 0 && isSameDay(date, 0))
		{
			return (diff / (60 * 60 * 1000L)) + "小时前";
		}
		if (isSameDay(date, -1))
		{
			return "昨天 " + format(date, "HH:mm");
		}
		// Calendar years are compared, so a post from Dec 31 read on Jan 2 gets the full date.
		if (format(date, "yyyy").equals(format(new Date(), "yyyy")))
		{
			return format(date, "MM-dd HH:mm");
		}
		return format(date, "yyyy-MM-dd");
	}

	/**
	 * A call-log date: "08:30" today, "昨天 08:30" yesterday, "01-02" earlier this year and
	 * "2019-01-02" before that.
	 */
	public static String formatCallDate(String value)
	{
		Date date = toDate(value);
		if (date == null)
		{
			return value == null ? "" : value;
		}
		if (isSameDay(date, 0))
		{
			return format(date, "HH:mm");
		}
		if (isSameDay(date, -1))
		{
			return "昨天 " + format(date, "HH:mm");
		}
		if (format(date, "yyyy").equals(format(new Date(), "yyyy")))
		{
			return format(date, "MM-dd");
		}
		return format(date, "yyyy-MM-dd");
	}

	/**
	 * A call length in seconds, e.g. 45 gives "45秒", 65 gives "1分5秒" and 3725 gives
	 * "1小时2分5秒".
	 */
	public static String formatDuration(long seconds)
	{
		long hours = seconds / 3600;
		long minutes = (seconds % 3600) / 60;
		// Negative seconds give negative parts, e.g. -5 gives "-5秒".
		long secs = seconds % 60;
		StringBuilder sb = new StringBuilder();
		if (hours > 0)
		{
			sb.append(hours).append("小时");
		}
		if (hours > 0 || minutes > 0)
		{
			sb.append(minutes).append("分");
		}
		sb.append(secs).append("秒");
		return sb.toString();
	}

	/**
	 * Returns null when the text does not match the pattern.
	 */
	public static Date parseDate(String text, String pattern)
	{
		if (text == null || pattern == null)
		{
			return null;
		}
		SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
		// Parsing is non-lenient, so "2019-02-29" or "13:61" fails instead of rolling over.
		sdf.setLenient(false);
		try
		{
			return sdf.parse(text);
		} catch (ParseException e)
		{
			return null;
		}
	}

	/**
	 * Epoch milliseconds of the text, or 0 when it does not match the pattern.
	 */
	public static long parseTime(String text, String pattern)
	{
		Date date = parseDate(text, pattern);
		return date == null ? 0 : date.getTime();
	}

	/**
	 * The current moment cut to the pattern's precision, so with "yyyy-MM-dd" it is today's
	 * start and with "yyyy-MM-dd HH:mm" the current minute.
	 */
	private static Date now(String pattern)
	{
		// Formatting and then parsing drops everything finer than the pattern.
		return parseDate(format(new Date(), pattern), pattern);
	}

	/**
	 * True when the text lies before now at the pattern's precision: "2020-01-05" with
	 * "yyyy-MM-dd" is past only from 2020-01-06 on, while "2020-01-05 10:00" with
	 * "yyyy-MM-dd HH:mm" is past from 10:01. Unreadable text gives false.
	 */
	public static boolean isPast(String text, String pattern)
	{
		Date date = parseDate(text, pattern);
		Date now = now(pattern);
		// The comparison is strict, so a value equal to now at that precision is neither past nor
		// future.
		return date != null && now != null && date.before(now);
	}

	/**
	 * True when the text lies after now at the pattern's precision; with "yyyy-MM-dd" that means
	 * tomorrow or later. Unreadable text gives false.
	 */
	public static boolean isFuture(String text, String pattern)
	{
		Date date = parseDate(text, pattern);
		Date now = now(pattern);
		return date != null && now != null && date.after(now);
	}

	public static boolean isToday(String text, String pattern)
	{
		Date date = parseDate(text, pattern);
		return date != null && isSameDay(date, 0);
	}

	public static boolean isTomorrow(String text, String pattern)
	{
		Date date = parseDate(text, pattern);
		return date != null && isSameDay(date, 1);
	}

	/**
	 * True when the date falls on today plus offset days.
	 */
	private static boolean isSameDay(Date date, int offset)
	{
		Calendar day = Calendar.getInstance();
		// Calendar.add carries over month and year ends, e.g. offset -1 on Jan 1 gives Dec 31 of
		// the year before.
		day.add(Calendar.DAY_OF_MONTH, offset);
		Calendar target = Calendar.getInstance();
		target.setTime(date);
		// Year plus day-of-year identifies a day in the default time zone.
		return day.get(Calendar.YEAR) == target.get(Calendar.YEAR)
				&& day.get(Calendar.DAY_OF_YEAR) == target.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * month is 1-based, so (2024, 2) gives 29.
	 */
	public static int getDaysInMonth(int year, int month)
	{
		Calendar calendar = Calendar.getInstance();
		// clear() drops the current time so that only year and month decide the result. Calendar
		// months start at 0, hence month - 1.
		calendar.clear();
		calendar.set(year, month - 1, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}

package com.meltelin.douhui.util;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks on user input and file names: dates and times of work orders, e-mail addresses, image
 * files, the length of a group name, and the text sent to the order server.
 */
public class DateChecker
{
	private static final Pattern EMAIL = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
	/**
	 * This checks the shape only. Whether the day exists is left to the strict parse in
	 * isValidDate.
	 */
	private static final Pattern DATE = Pattern.compile("^\\d{4}-\\d{1,2}-\\d{1,2}$");
	private static final Pattern TIME = Pattern.compile("^\\d{1,2}:\\d{1,2}$");
	private static final String[] IMAGE_SUFFIXES = { ".jpg", ".jpeg", ".png", ".gif", ".bmp",
			".webp" };

	public static boolean isValidEmail(String email)
	{
		return email != null && EMAIL.matcher(email.trim()).matches();
	}

	/**
	 * A real day in the form yyyy-MM-dd, e.g. "2020-02-29"; "2019-02-29" and "2020/02/01" fail.
	 */
	public static boolean isValidDate(String date)
	{
		// The regex admits one-digit parts such as "2020-2-5", while the non-lenient parse rejects
		// days such as "2020-02-30".
		return date != null && DATE.matcher(date).matches()
				&& DateUtils2.parseDate(date, "yyyy-MM-dd") != null;
	}

	/**
	 * A time of day in the form HH:mm from 00:00 to 23:59; words such as "上午" fail.
	 */
	public static boolean isValidTime(String time)
	{
		if (time == null || !TIME.matcher(time).matches())
		{
			return false;
		}
		String[] parts = time.split(":");
		// The parse cannot throw, because the regex allows only one or two digits in each part.
		int hour = Integer.parseInt(parts[0]);
		int minute = Integer.parseInt(parts[1]);
		return hour < 24 && minute < 60;
	}

	/**
	 * Judged by the file name's extension, in any case.
	 */
	public static boolean isImageFile(String name)
	{
		if (name == null)
		{
			return false;
		}
		String lower = name.toLowerCase(Locale.US);
		for (String suffix : IMAGE_SUFFIXES)
		{
			if (lower.endsWith(suffix))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * A Chinese (or any non-ASCII) character counts 1 and an ASCII character 0.5, so "研发部"
	 * measures 3 and "dev" 1.5.
	 */
	public static float measureLength(String text)
	{
		if (text == null)
		{
			return 0;
		}
		float length = 0;
		for (int i = 0; i < text.length(); i++)
		{
			// UTF-16 units are counted, so an emoji, stored as two surrogates, measures 2.
			length += text.charAt(i) < 128 ? 0.5F : 1F;
		}
		return length;
	}

	/**
	 * Drops emoji (characters outside the Basic Multilingual Plane) from text sent to the order
	 * server. Null gives "".
	 */
	public static String filterText(String text)
	{
		if (text == null)
		{
			return "";
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			// Both halves of a pair are dropped, and a lone surrogate is dropped too.
			if (!Character.isSurrogate(c))
			{
				sb.append(c);
			}
		}
		return sb.toString();
	}
}

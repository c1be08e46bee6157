package com.meltelin.douhui.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Base64 text for file uploads, and the Base64 form of an MD5 digest for passwords and the device
 * id.
 */
public class Base64Encoder
{
	/**
	 * Plain Base64 of the bytes, on one line.
	 */
	public static String encode(byte[] data)
	{
		// NO_WRAP keeps the text on one line, where the default flags break it every 76
		// characters.
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/**
	 * The MD5 digest of the UTF-8 text in Base64, e.g. "123456" gives "4QrcOUm6Wau+VuBX8g+IPg==".
	 * A null text gives null.
	 */
	public static String encode(String text)
	{
		if (text == null)
		{
			return null;
		}
		try
		{
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			return encode(md5.digest(text.getBytes("UTF-8")));
		} catch (Exception e)
		{
			Logger.log("Base64Encoder encode exception :" + e.toString());
			return null;
		}
	}
}

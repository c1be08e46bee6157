/*
 * Static device helpers that share no state. They read build properties and check the SDK level.
 * They also look up an app's version name and build a device id from serial, ANDROID_ID and the
 * telephony device id. One helper computes the surface distance in meters between two
 * longitude/latitude points.
 */
package com.meltelin.douhui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class DeviceUtil
{
	/**
	 * Degrees to radians, for example 180 becomes π.
	 */
	private static double toRadians(double betaOrAramda)
	{
		return (betaOrAramda * Math.PI) / 180;
	}
	
	/**
	 * Puts each point on a sphere of radius 6378137 m, with longitude as the azimuth and latitude
	 * as the angle from the north pole. It takes the straight chord d between the two points and
	 * converts it to arc length, truncated to whole meters. Two equator points 1° apart give about
	 * 111319.
	 */
	public static int distanceMeters(double longitude1, double latitude1,
			double longitude2, double latitude2)
	{
		// ( lon, lat )
		longitude1 = toRadians(longitude1);
		latitude1 = toRadians(latitude1);
		longitude2 = toRadians(longitude2);
		latitude2 = toRadians(latitude2);
		// Adding 2π to a negative longitude keeps the angle in [0, 2π) without changing its sine
		// or cosine.
		if (longitude1 < 0)
		{
			longitude1 = 2 * Math.PI - Math.abs(longitude1);
		}
		// Turns latitude into the polar angle π/2 − lat. Both branches compute this value, so a
		// point at 30°S gets π/2 + 30°.
		if (latitude1 < 0)
		{
			latitude1 = Math.PI / 2 + Math.abs(latitude1);
		}
		else
		{
			latitude1 = Math.PI / 2 - Math.abs(latitude1);
		}
		if (longitude2 < 0)
		{
			longitude2 = 2 * Math.PI - Math.abs(longitude2);
		}
		if (latitude2 < 0)
		{
			latitude2 = Math.PI / 2 + Math.abs(latitude2);
		}
		else
		{
			latitude2 = Math.PI / 2 - Math.abs(latitude2);
		}
		// earth radius in meters
		double EARTH_RADIUS = 6378137;
		double x1 = EARTH_RADIUS * Math.cos(longitude1) * Math.sin(latitude1);
		double y1 = EARTH_RADIUS * Math.sin(longitude1) * Math.sin(latitude1);
		double z1 = EARTH_RADIUS * Math.cos(latitude1);
		double x2 = EARTH_RADIUS * Math.cos(longitude2) * Math.sin(latitude2);
		double y2 = EARTH_RADIUS * Math.sin(longitude2) * Math.sin(latitude2);
		double z2 = EARTH_RADIUS * Math.cos(latitude2);
		double d = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)
				+ (z1 - z2) * (z1 - z2));
		// angle = 2 * asin(distance/(2*r))(弧度制)
		return (int) (EARTH_RADIUS * Math.acos(1 - (d * d / (2 * EARTH_RADIUS * EARTH_RADIUS))));
	}

	// 系统版本: Build.VERSION.RELEASE
	public static String getOsVersion()
	{
		return Build.VERSION.RELEASE;
	}
	
	/**
	 * For example, isSdkAtLeast(21) is true on API level 21 and above.
	 */
	public static boolean isSdkAtLeast(int sdkVersion)
	{
		return Build.VERSION.SDK_INT >= sdkVersion;
	}

	// 获取设备型号： Build.MODEL
	public static String getModel()
	{
		return Build.MODEL;
	}

	// 获取手机硬件序列号: Build.SERIAL
	public static String getSerial()
	{
		return Build.SERIAL;
	}

	// 获取设备制造商: Build.BRAND
	public static String getBrand()
	{
		return Build.BRAND;
	}

	/**
	 * 获取设备的唯一识别码
	 */
	public static String getDeviceUniqueId(Context context)
	{
		// Appends serial, ANDROID_ID and device id in that order, skipping empty ones, then
		// encodes the result with Base64Encoder. The id therefore changes if any of the three
		// becomes empty or different. With an empty serial, it encodes ANDROID_ID followed by the
		// device id.
		StringBuffer sb = new StringBuffer();

		String serialNo = getSerial();
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceId = tm.getDeviceId();

		Logger.log("serial No:" + serialNo);
		Logger.log("deviceId:" + deviceId);

		String token = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		Logger.log("androidId:" + token);

		if (!TextUtils.isEmpty(serialNo))
		{
			sb.append(serialNo);
		}
		if (!TextUtils.isEmpty(token))
		{
			sb.append(token);
		}
		if (!TextUtils.isEmpty(deviceId))
		{
			sb.append(deviceId);
		}

		String deviceId2 = Base64Encoder.encode(sb.toString());

		Logger.log("getDeviceId MD5:" + deviceId2);

		return deviceId2;
	}

	/**
	 * Returns the package's versionName, or null when the package is not installed, since that
	 * exception is swallowed.
	 */
	public static String getAppVersion(Context context, String packageName)
	{
		PackageManager manager = context.getPackageManager();
		String version = null;
		try
		{
			PackageInfo info = manager.getPackageInfo(packageName, 0);
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e)
		{
		}
		return version;
	}
}

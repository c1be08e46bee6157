package com.meltelin.douhui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connection state from the system's ConnectivityManager.
 */
public class NetworkUtil
{
	/**
	 * True when the active network is connected, whatever its type.
	 */
	public static boolean isNetworkAvailable(Context context)
	{
		NetworkInfo info = getActiveNetwork(context);
		// A network that is still connecting counts as unavailable.
		return info != null && info.isConnected();
	}

	/**
	 * True only when the active network is a connected Wi-Fi network; mobile data gives false.
	 */
	public static boolean isWifiConnected(Context context)
	{
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetwork(Context context)
	{
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or no active network gives null, which both checks treat as not
		// connected.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}
}

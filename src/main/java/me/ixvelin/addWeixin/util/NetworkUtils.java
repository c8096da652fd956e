package me.ixvelin.addWeixin.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import me.ixvelin.addWeixin.application.Myapplication;

public class NetworkUtils {

	private static NetworkInfo getActiveInfo(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If getSystemService gives null, that is treated as no network.
		return manager == null ? null : manager.getActiveNetworkInfo();
	}

	/**
	 * True when there is an active network that is connected or connecting.
	 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// A network that is still connecting counts as available here, unlike in isConnected.
		return info != null && info.isConnectedOrConnecting();
	}

	public static boolean isNetworkAvailable() {
		return isNetworkAvailable(Myapplication.getInstance());
	}

	public static boolean isAvailable(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// isAvailable reports that a connection is possible, not that one is up.
		return info != null && info.isAvailable();
	}

	/**
	 * True only for a fully connected active network.
	 */
	public static boolean isConnected() {
		NetworkInfo info = getActiveInfo(Myapplication.getInstance());
		return info != null && info.isConnected();
	}

	/**
	 * True when the active network is wifi, connected or not.
	 */
	public static boolean isWifi(Context context) {
		NetworkInfo info = getActiveInfo(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveInfo(context);
		// Wifi that is only connecting gives false here, unlike in isWifi.
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
	}
}

/*
 * Tells whether a network is connected, and whether the connected one is a mobile network.
 */
package com.hb.hbdk.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	/**
	 * This is true only when the network active at construction time is connected and is of the
	 * mobile type. The value is fixed then and does not follow later network changes.
	 */
	public final boolean isMobile;

	private NetworkChecker(NetworkInfo info) {
		isMobile = info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
	}

	/**
	 * Each call takes a fresh snapshot, so the caller sees the network as it is now.
	 */
	public static NetworkChecker getInstance(Context context) {
		return new NetworkChecker(activeNetwork(context));
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = activeNetwork(context);
		return info != null && info.isConnected();
	}

	/**
	 * Returns null when no network is active, and both callers treat null as not connected.
	 */
	private static NetworkInfo activeNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
}

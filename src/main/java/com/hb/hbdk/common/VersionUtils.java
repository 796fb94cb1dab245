/*
 * Reports whether the device's API level is Honeycomb or later; BaseTask uses this to pick its
 * serial executor.
 */
package com.hb.hbdk.common;

import android.os.Build;

public class VersionUtils {

	/**
	 * Are we running on a Honeycomb or later version of Android?
	 * 
	 * @return if the device's API level is Honeycomb (11) or later.
	 */
	public static boolean isHoneycombOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
}

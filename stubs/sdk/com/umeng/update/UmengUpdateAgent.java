/*
 * Stand-in for the update agent SDK, which is not served: no update server is reached, and every
 * check tells the registered listener that there is no update.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		if (listener != null) {
			listener.onUpdateReturned(1, null);
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
	}
}

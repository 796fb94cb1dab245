/*
 * Shows a short toast with the given text.
 */
package com.hb.hbdk.common;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}

/*
 * Stand-in for the update agent SDK, which is not served: no update server is reached. A check
 * compares the app's versionCode (its manifest's) with the newest version that a data file
 * announces (versionCode, versionName, updateLog): stubs/update/latest.json, or the file that the
 * JVM setting umeng.update.file names. Newer there: the listener gets 0 and that version; not
 * newer: 1; the file can't be read: 3, as the real service's time-out.
 */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

import com.google.gson.Gson;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class UmengUpdateAgent {

	private static UmengUpdateListener listener;

	public static void setUpdateListener(UmengUpdateListener updateListener) {
		listener = updateListener;
	}

	public static void update(Context context) {
		int status;
		UpdateResponse latest = null;
		try {
			Reader in = new InputStreamReader(new FileInputStream(
					System.getProperty("umeng.update.file", "stubs/update/latest.json")), "UTF-8");
			try {
				latest = new Gson().fromJson(in, UpdateResponse.class);
			} finally {
				in.close();
			}
			int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			status = latest.versionCode > current ? 0 : 1;
		} catch (Exception e) {
			status = 3;
		}
		if (listener != null) {
			listener.onUpdateReturned(status, status == 0 ? latest : null);
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("新版本 " + response.versionName)
				.setMessage(response.updateLog).setPositiveButton("确定", null).show();
	}
}

/*
 * Puts the bundled database from the assets in place where DatabaseHelper opens it.
 */
package com.hb.hbdk.database;

import android.content.Context;

import com.hb.hbdk.common.FileUtils;

import java.io.File;

public class DataUnzipper {

	public static boolean unzip(Context context) {
		File db = context.getDatabasePath(DatabaseHelper.DATABASE_NAME);
		db.getParentFile().mkdirs();
		return FileUtils.copyAssets(context, db, DatabaseHelper.DATABASE_NAME);
	}
}

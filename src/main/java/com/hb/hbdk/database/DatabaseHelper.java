/*
 * Opens the app's database, which DataUnzipper put in place from the bundled data. Each caller
 * closes what getDatabase returns.
 */
package com.hb.hbdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseHelper {

	static final String DATABASE_NAME = "hbdk.db";

	private final Context context;

	public DatabaseHelper(Context context) {
		this.context = context;
	}

	public SQLiteDatabase getDatabase() {
		return SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READWRITE);
	}
}

/*
 * Persists app settings in the default shared preferences. These are the chosen subject, a
 * database-copied flag, an app-refresh flag, and three per-kind maximum ids. The sync tasks send
 * those ids to the server as a starting point and overwrite them after each non-empty download.
 */
package com.hb.hbdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.hb.hbdk.api.entity.Subject;

public class AccountManager {
	
	/**
	 * With nothing saved yet, returns a Subject with id 1 and the preset name, so callers always
	 * get a non-null subject.
	 */
	public static Subject getSubject(Context context) {
		SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
		long id = pres.getLong("pres_subject_id", 1);
		String name = pres.getString("pres_subject_name", "C语言");
		return new Subject(id, name);
	}

	public static void setOperateQuestionMaxId(Context context, long id) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pres_operate_question_max_id", id).commit();
	}

	/**
	 * Writes id and name in two separate synchronous commits, so a reader between them could see
	 * the new id with the old name.
	 */
	public static void saveSubject(Context context, Subject subject) {
		SharedPreferences pres = PreferenceManager.getDefaultSharedPreferences(context);
		pres.edit().putLong("pres_subject_id", subject.getId()).commit();
		pres.edit().putString("pres_subject_name", subject.getSubjectName()).commit();
	}

	public static void setDatabaseCopied(Context context, boolean isCopied) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pre_database_copied2", isCopied).commit();
	}

	public static void setChoiceQuestionMaxId(Context context, long id) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pres_choice_question_max_id", id).commit();
	}

	public static void setAppRefresh(Context context, boolean flag) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pre_app_refresh", flag).commit();
	}

	/**
	 * Stays false until setDatabaseCopied(true) has been stored under this same key.
	 */
	public static boolean isDatabaseCopied(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pre_database_copied2", false);
	}

	/**
	 * Each max-id getter falls back to its own preset value (356 here, 1581 and 32 below) until a
	 * sync task stores a real one.
	 */
	public static long getOperateQuestionMaxId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("pres_operate_question_max_id", 356L);
	}

	public static void setProblemSetMaxId(Context context, long id) {
		PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("pres_problem_set_max_id", id).commit();
	}

	public static long getChoiceQuestionMaxId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("pres_choice_question_max_id", 1581L);
	}

	public static long getProblemSetMaxId(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getLong("pres_problem_set_max_id", 32L);
	}

	public static boolean isAppRefresh(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pre_app_refresh", false);
	}
}

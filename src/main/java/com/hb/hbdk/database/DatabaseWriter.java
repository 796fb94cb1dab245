/*
 * Writes downloaded data into the local SQLite tables that DatabaseReader queries, with one static
 * method per entity type. Each save method opens a database through a new DatabaseHelper, inserts
 * its list row by row with the entity ids kept as _id, and closes the database. There is no
 * transaction, so rows inserted before a failure stay. In question and answer text, paths
 * beginning with "/UserFiles/" are rewritten to a folder on external storage before storing.
 */
package com.hb.hbdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.api.entity.ChoiceQuestionAnswer;
import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.entity.ProblemSet;
import com.hb.hbdk.api.entity.ProblemSetChoiceQuestion;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.api.entity.Vip;

import java.io.File;
import java.util.List;

/**
 * 数据库写入操作
 * 
 */
public class DatabaseWriter {

	/**
	 * 查询某个表的最大id
	 * 
	 * @param context
	 * @param tableName
	 * @return
	 */
	public static long queryMaxId(Context context, String tableName) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		// ifnull turns the NULL max of an empty table into 0, and an aggregate query returns one
		// row, so the result is 0 for an empty table and the largest _id otherwise. tableName is
		// pasted into the SQL text, so it must be a plain table name.
		Cursor cursor = db.rawQuery("select ifnull(max(_id),0) as _id from " + tableName, null);
		long result = 0;
		if(cursor.moveToFirst()) {
			result = cursor.getLong(cursor.getColumnIndex("_id"));
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 保存科目
	 * 
	 * @param context
	 * @param subjects
	 */
	public static void saveSubjects(Context context, List<Subject> subjects) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		for (Subject subject : subjects) {
			ContentValues values = new ContentValues();
			values.put("_id", subject.getId());
			values.put("subject_name", subject.getSubjectName());
			// Ids come from the entities and are not generated. insert returns -1 instead of
			// throwing when a row is rejected, for example on a constraint conflict, and that
			// result is not checked, so the loop carries on.
			db.insert("QL_SUBJECT", "subject_name", values);
		}
		db.close();
	}

	/**
	 * 保存操作题
	 * 
	 * @param context
	 * @param questions
	 */
	public static void saveOperateQuestions(Context context,
			List<OperateQuestion> questions) {
		final String DIR = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "com.sino.tencant/";
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		for (OperateQuestion operateQuestion : questions) {
			ContentValues values = new ContentValues();
			values.put("_id", operateQuestion.getId());
			values.put("index_content", operateQuestion.getIndexContent());
			String qc = operateQuestion.getQuestionContent().replaceAll("/UserFiles/", DIR);
			values.put("question_content", qc);
			values.put("subject_id", operateQuestion.getSubjectId());
			db.insert("QL_OPERATEQUESTION", "question_content", values);
		}
		db.close();
	}

	/**
	 * 保存知识点
	 * 
	 * @param context
	 * @param points
	 */
	public static void saveKnowledgePoints(Context context,
			List<KnowledgePoint> points) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		for (KnowledgePoint kp : points) {
			ContentValues values = new ContentValues();
			values.put("_id", kp.getId());
			values.put("point_name", kp.getPointName());
			values.put("subject_id", kp.getSubjectId());
			db.insert("QL_KNOWLEDGEPOINT", "point_name", values);
		}
		db.close();
	}

	/**
	 * 保存选择题
	 * 
	 * @param context
	 * @param choices
	 */
	public static void saveChoiceQuestions(Context context,
			List<ChoiceQuestion> choices) {
		final String DIR = "file://" + Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "com.sino.tencant/";
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		for (ChoiceQuestion choiceQuestion : choices) {
			ContentValues values = new ContentValues();
			values.put("_id", choiceQuestion.getId());
			values.put("index_content", choiceQuestion.getIndexContent());
			// The same path rewrite is applied to the question text; quest_content is the column
			// that DatabaseReader's "<img" and search filters read.
			String qc = choiceQuestion.getQuestContent().replaceAll("/UserFiles/", DIR);
			values.put("quest_content", qc);
			values.put("point", choiceQuestion.getPointId());
			values.put("analysis", choiceQuestion.getAnalysis());
			values.put("answer", choiceQuestion.getAnswer());
			db.insert("QL_CHOICEQUESTION", "analysis", values);
			for (ChoiceQuestionAnswer choiceQuestionAnswer : choiceQuestion
					.getAnswers()) {
				ContentValues values2 = new ContentValues();
				values2.put("_id", choiceQuestionAnswer.getId());
				// 去掉第一个<p>和最后一个</p>（反转后替换第一个）
				String cc = choiceQuestionAnswer.getContent().replaceAll("/UserFiles/", DIR).replaceFirst("<p>", "");
				StringBuilder sb = new StringBuilder(cc);
				cc = sb.reverse().toString().replaceFirst(">p/<", "");
				sb = new StringBuilder(cc);
				cc = sb.reverse().toString();
				values2.put("content", cc);
				// Answers are linked through the parent question's id, not through any question id
				// held by the answer object.
				values2.put("question_id", choiceQuestion.getId());
				values2.put("isright", choiceQuestionAnswer.getIsright());
				db.insert("QL_CHOICEQUESTION_ANSWERS", "content", values2);
			}
		}
		db.close();
	}

	public static void saveProblemSets(Context context,
			List<ProblemSet> problemSets) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		for (ProblemSet problemSet : problemSets) {
			ContentValues values = new ContentValues();
			values.put("_id", problemSet.getId());
			values.put("subject_id", problemSet.getSubjectId());
			values.put("ps_name", problemSet.getPsName());
			db.insert("QL_PROBLEMSET", "subject_id", values);
			// Link rows take ps_id from each ProblemSetChoiceQuestion, not from the enclosing set;
			// loadChoiceQuestionsByProblemSet later joins on these ps_id and cq_id values.
			List<ProblemSetChoiceQuestion> psqs = problemSet.getPcs();
			for (ProblemSetChoiceQuestion problemSetChoiceQuestion : psqs) {
				ContentValues values2 = new ContentValues();
				values2.put("ps_id", problemSetChoiceQuestion.getPid());
				values2.put("cq_id", problemSetChoiceQuestion.getcId());
				db.insert("QL_PROBLEMSET_CHOICE", "cq_id", values2);
			}
		}
		db.close();
	}

	public static void saveVips(Context context, List<Vip> vips) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		for (Vip vip : vips) {
			ContentValues values = new ContentValues();
			// The Boolean is bound as 1 or 0, matching the == 1 test in DatabaseReader.loadVip.
			values.put("overtime", vip.isOvertime());
			values.put("activate_time", vip.getActiveTime());
			// Same update-or-insert as DatabaseReader.saveVipActivation, but with the given flag
			// and time; the cursor is closed inside the loop, so each vip releases its own lookup.
			Cursor cursor = db.rawQuery("select * from QL_VIP where subject_id = ?",
					new String[]{vip.getSubjectId() + ""});
			if (cursor.moveToNext()) {
				db.update("QL_VIP", values, "subject_id = ?", new String[]{vip.getSubjectId() + ""});
			} else {
				values.put("subject_id", vip.getSubjectId());
				db.insert("QL_VIP", "activate_time", values);
			}
			cursor.close();
		}
		db.close();
	}
}

/*
 * Reads question-bank data from a local SQLite database and turns the rows into entity objects. It
 * also keeps the VIP and wrong-question tables up to date. Each method is static and builds a new
 * DatabaseHelper from the given Context, runs its query or write, then closes any cursor and the
 * database, so no connection or state is shared between calls. The choice-question loaders use one
 * pattern: a question row is left-joined to its answers, and consecutive rows with the same
 * question id are folded into one ChoiceQuestion that holds a list of answers. Wrong questions are
 * recorded per subject, and addWrongQuestion and loadWrongQuestions meet through that subject id.
 */
package com.hb.hbdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.api.entity.ChoiceQuestionAnswer;
import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.entity.ProblemSet;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.api.entity.Vip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库读取操作
 *
 */
public class DatabaseReader {

	/**
	 * 加载所有科目
	 * 
	 * @param context
	 * @return
	 */
	public static List<Subject> loadSubjects(Context context) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<Subject> subjects = new ArrayList<Subject>();
		// Rows come back in _id order, so the list follows the table's ids; an empty table gives
		// an empty list, not null.
		Cursor cursor = db.rawQuery("select * from QL_SUBJECT order by _id",
				null);
		while (cursor.moveToNext()) {
			Subject subject = new Subject(cursor.getLong(cursor
					.getColumnIndex("_id")),
					cursor.getString(cursor.getColumnIndex("subject_name")));
			subjects.add(subject);
		}
		cursor.close();
		db.close();
		return subjects;
	}

	/**
	 * 加载所有的专辑,不带任何习题
	 * 
	 * @param context
	 * @param subjectId
	 * @return
	 */
	public static List<ProblemSet> loadProblemSets(Context context,
			long subjectId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<ProblemSet> problemSets = new ArrayList<ProblemSet>();
		// Only the sets of the given subject are read, in _id order; the QL_PROBLEMSET_CHOICE link
		// table is not queried here.
		Cursor cursor = db
				.rawQuery(
						"select * from QL_PROBLEMSET where subject_id = ? order by _id",
						new String[] { subjectId + "" });
		while (cursor.moveToNext()) {
			ProblemSet ps = new ProblemSet(cursor.getLong(cursor
					.getColumnIndex("_id")),
					cursor.getString(cursor.getColumnIndex("ps_name")),
					cursor.getLong(cursor.getColumnIndex("subject_id")));
			problemSets.add(ps);
		}
		cursor.close();
		db.close();
		return problemSets;
	}

	/**
	 * 加载所有的选择题
	 * 
	 * @param context
	 * @param subjectId
	 * @param selectFlag
	 *            0:都 1：文字 2：图形
	 * @return
	 */
	public static List<ChoiceQuestion> loadChoiceQuestions(Context context,
			long subjectId, int selectFlag, String... likestr) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<ChoiceQuestion> result = new ArrayList<ChoiceQuestion>();
		// The subject is reached through the knowledge-point join, so the WHERE on s._id drops any
		// question whose point has no knowledge-point row or belongs to another subject. The
		// answer id is selected as a_id so that "_id" below still names the question's own column;
		// subjectId is a long, so only a number is appended to the SQL text.
		String sql = "select c.*,k.point_name,a._id as a_id,a.content,a.isright from "
				+ "ql_choicequestion c left join QL_CHOICEQUESTION_ANSWERS a on c._id = a.question_id "
				+ "left join QL_KNOWLEDGEPOINT k on c.point = k._id "
				+ "left join ql_subject s on k.subject_id = s._id where s._id = "
				+ subjectId + " ";
		List<String> args = new ArrayList<String>();
		// Each search term adds its own AND clause with % on both sides, so a question must
		// contain every term. For likestr {"area","triangle"} the SQL gains two like clauses and
		// args becomes ["%area%","%triangle%"], bound in placeholder order; with no terms there is
		// no text filter.
		for (String str : likestr) {
			sql += " and quest_content like ? ";
			args.add("%" + str + "%");
		}
		// selectFlag 1 keeps questions whose text has no "<img", 2 keeps only those that contain
		// one, and any other value, such as 0, adds no filter.
		if (selectFlag == 1) {
			sql += " and quest_content not like '%<img%' ";
		} else if (selectFlag == 2) {
			sql += " and quest_content like '%<img%' ";
		}
		Cursor cursor = db.rawQuery(sql, args.toArray(new String[args.size()]));
		// A new ChoiceQuestion starts only when _id differs from the previous row's, and every row
		// then adds its answer columns to the current question. Rows (7,a1),(7,a2),(8,a3) give
		// question 7 with two answers and question 8 with one. There is no ORDER BY here, so
		// merging relies on the join returning a question's rows next to each other.
		int currQId = 0;
		ChoiceQuestion currQ = null;
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			if (currQId != _id) {
				currQId = _id;
				String index_content = cursor.getString(cursor
						.getColumnIndex("index_content"));
				String quest_content = cursor.getString(cursor
						.getColumnIndex("quest_content"));
				int point = cursor.getInt(cursor.getColumnIndex("point"));
				String point_name = cursor.getString(cursor
						.getColumnIndex("point_name"));
				String analysis = cursor.getString(cursor
						.getColumnIndex("analysis"));
				String answer = cursor.getString(cursor
						.getColumnIndex("answer"));
				// The knowledge point gets the joined point id and name, with 0 in the place where
				// loadKnowledgePoints passes subject_id, since that column is not selected.
				currQ = new ChoiceQuestion(_id, index_content, quest_content,
						new KnowledgePoint(point, point_name, 0), analysis,
						answer);
				result.add(currQ);
			}
			// a_id, content and isright come from the answer side of the join, and currQId ties
			// the answer to the question it is added to.
			int a_id = cursor.getInt(cursor.getColumnIndex("a_id"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int isright = cursor.getInt(cursor.getColumnIndex("isright"));
			ChoiceQuestionAnswer a = new ChoiceQuestionAnswer(a_id, content,
					currQId, isright);
			currQ.getAnswers().add(a);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 保存激活信息
	 * 
	 * @param context
	 * @param subjectId
	 * @param time
	 */
	public static void saveVipActivation(Context context, long subjectId,
			String time) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		// The lookup chooses between updating the subject's existing QL_VIP row and inserting a
		// new one, so a repeated activation for the same subject overwrites the row instead of
		// adding one.
		String sql = "select * from QL_VIP where subject_id = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { subjectId + "" });
		ContentValues values = new ContentValues();
		values.put("activate_time", time);
		// Activation resets overtime to 0, which loadVip reads as not expired and
		// loadSubjectStates shows as a VIP user.
		values.put("overtime", 0);
		if (cursor.moveToNext()) {
			db.update("QL_VIP", values, "subject_id = ?",
					new String[] { subjectId + "" });
		} else {
			// subject_id is added only for the insert; the update finds its row through the WHERE
			// clause instead.
			values.put("subject_id", subjectId);
			db.insert("QL_VIP", "activate_time", values);
		}
		cursor.close();
		db.close();
	}

	/**
	 * 加载所有科目的VIP状态
	 * 
	 * @param context
	 * @return
	 */
	public static List<Map<String, String>> loadSubjectStates(Context context) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<Map<String, String>> result = new ArrayList<Map<String, String>>();
		// The left join keeps subjects that have no VIP row, and ifnull turns their missing
		// overtime into 1. Overtime 0 gives "VIP用户", while overtime 1 or no row at all gives
		// "普通用户".
		String sql = "select s.subject_name,ifnull(v.overtime,1) as vip from ql_subject s left join ql_vip v on s._id = v.subject_id";
		Cursor cursor = db.rawQuery(sql, null);
		while (cursor.moveToNext()) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("name",
					cursor.getString(cursor.getColumnIndex("subject_name")));
			map.put(
					"state",
					cursor.getInt(cursor.getColumnIndex("vip")) == 1 ? "普通用户"
							: "VIP用户");
			result.add(map);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 加载所有知识点
	 * 
	 * @param context
	 * @param subjectId
	 * @return
	 */
	public static List<KnowledgePoint> loadKnowledgePoints(Context context,
			long subjectId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<KnowledgePoint> result = new ArrayList<KnowledgePoint>();
		// Points of one subject in _id order, each built with its own subject_id.
		String sql = "select * from QL_KNOWLEDGEPOINT where subject_id = ? order by _id";
		Cursor cursor = db.rawQuery(sql, new String[] { subjectId + "" });
		while (cursor.moveToNext()) {
			result.add(new KnowledgePoint(cursor.getLong(cursor
					.getColumnIndex("_id")), cursor.getString(cursor
					.getColumnIndex("point_name")), cursor.getLong(cursor
					.getColumnIndex("subject_id"))));
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * Lists the subject's operate questions in _id order, reading only the _id column into each
	 * object; loadOperateQuestion fetches one question's full text.
	 */
	public static List<OperateQuestion> loadOperateQuestions(Context context,
			long subjectId) {
		List<OperateQuestion> result = new ArrayList<OperateQuestion>();
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		String sql = "select * from QL_OPERATEQUESTION where subject_id = ? order by _id";
		Cursor cursor = db.rawQuery(sql, new String[] { subjectId + "" });
		while (cursor.moveToNext()) {
			result.add(new OperateQuestion(cursor.getLong(cursor
					.getColumnIndex("_id"))));
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * Looks up one operate question by id and returns null when no row matches; otherwise it fills
	 * id, index text, question text and subject id.
	 */
	public static OperateQuestion loadOperateQuestion(Context context,
			long questionId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		String sql = "select * from QL_OPERATEQUESTION where _id = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { questionId + "" });
		OperateQuestion result = null;
		if (cursor.moveToNext()) {
			result = new OperateQuestion(cursor.getLong(cursor
					.getColumnIndex("_id")), cursor.getString(cursor
					.getColumnIndex("index_content")), cursor.getString(cursor
					.getColumnIndex("question_content")), cursor.getLong(cursor
					.getColumnIndex("subject_id")));
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 加载某个知识点的所有选择题
	 * 
	 * @param context
	 * @param pointId
	 * @return
	 */
	public static List<ChoiceQuestion> loadChoiceQuestionsByPoint(
			Context context, long pointId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<ChoiceQuestion> result = new ArrayList<ChoiceQuestion>();
		// ORDER BY q._id, a._id puts each question's answer rows next to each other, which the
		// folding loop needs, and lists answers in id order. No subject filter applies; the point
		// id alone selects the questions.
		String sql = " select q.*,k.point_name,a._id as a_id,a.content,a.isright from "
				+ "QL_CHOICEQUESTION q left join QL_CHOICEQUESTION_ANSWERS a on q._id = a.question_id "
				+ "left join QL_KNOWLEDGEPOINT k on q.point = k._id "
				+ " where point = ? order by q._id,a._id";
		Cursor cursor = db.rawQuery(sql, new String[] { pointId + "" });
		int currQId = 0;
		ChoiceQuestion currQ = null;
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			if (currQId != _id) {
				currQId = _id;
				String index_content = cursor.getString(cursor
						.getColumnIndex("index_content"));
				String quest_content = cursor.getString(cursor
						.getColumnIndex("quest_content"));
				int point = cursor.getInt(cursor.getColumnIndex("point"));
				String point_name = cursor.getString(cursor
						.getColumnIndex("point_name"));
				String analysis = cursor.getString(cursor
						.getColumnIndex("analysis"));
				String answer = cursor.getString(cursor
						.getColumnIndex("answer"));
				currQ = new ChoiceQuestion(_id, index_content, quest_content,
						new KnowledgePoint(point, point_name, 0), analysis,
						answer);
				result.add(currQ);
			}
			int a_id = cursor.getInt(cursor.getColumnIndex("a_id"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int isright = cursor.getInt(cursor.getColumnIndex("isright"));
			ChoiceQuestionAnswer a = new ChoiceQuestionAnswer(a_id, content,
					currQId, isright);
			currQ.getAnswers().add(a);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * The FROM starts at the QL_PROBLEMSET_CHOICE link rows of this set, so each linked question
	 * id contributes that question's joined rows. The rows are folded by question id as in
	 * loadChoiceQuestions; there is no ORDER BY, so grouping relies on one question's rows
	 * arriving together.
	 */
	public static List<ChoiceQuestion> loadChoiceQuestionsByProblemSet(
			Context context, long problemSetId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<ChoiceQuestion> result = new ArrayList<ChoiceQuestion>();
		String sql = "select c.*,k.point_name,a._id as a_id,a.content,a.isright from "
				+ "QL_PROBLEMSET_CHOICE pc left join QL_CHOICEQUESTION c on pc.cq_id = c._id "
				+ "left join QL_KNOWLEDGEPOINT k on c.point = k._id "
				+ "left join QL_CHOICEQUESTION_ANSWERS a on a.question_id = c._id where pc.ps_id = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { problemSetId + "" });
		int currQId = 0;
		ChoiceQuestion currQ = null;
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			if (currQId != _id) {
				currQId = _id;
				String index_content = cursor.getString(cursor
						.getColumnIndex("index_content"));
				String quest_content = cursor.getString(cursor
						.getColumnIndex("quest_content"));
				int point = cursor.getInt(cursor.getColumnIndex("point"));
				String point_name = cursor.getString(cursor
						.getColumnIndex("point_name"));
				String analysis = cursor.getString(cursor
						.getColumnIndex("analysis"));
				String answer = cursor.getString(cursor
						.getColumnIndex("answer"));
				currQ = new ChoiceQuestion(_id, index_content, quest_content,
						new KnowledgePoint(point, point_name, 0), analysis,
						answer);
				result.add(currQ);
			}
			int a_id = cursor.getInt(cursor.getColumnIndex("a_id"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int isright = cursor.getInt(cursor.getColumnIndex("isright"));
			ChoiceQuestionAnswer a = new ChoiceQuestionAnswer(a_id, content,
					currQId, isright);
			currQ.getAnswers().add(a);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 保存一个错题
	 * 
	 * @param context
	 * @param questionId
	 */
	public static void addWrongQuestion(Context context, long questionId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		// The existence check means a question already in QL_WRONG is not inserted again, whatever
		// subject it was first recorded under.
		Cursor c = db.query("QL_WRONG", null, "cq_id = ?",
				new String[] { questionId + "" }, null, null, null);
		if(!c.moveToNext()){
			ContentValues v = new ContentValues();
			v.put("cq_id", questionId);
			// The stored subject is the one AccountManager currently reports for this context, not
			// one taken from the question; loadWrongQuestions filters on this value.
			v.put("subject_id", AccountManager.getSubject(context).getId());
			db.insert("QL_WRONG", "subject_id", v);
		}
		c.close();
		db.close();
	}

	/**
	 * 解除一个错题
	 * 
	 * @param context
	 * @param questionId
	 */
	public static void removeWrongQuestion(Context context, long questionId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		// Deletes every QL_WRONG row for this question id regardless of subject; an id that was
		// never recorded deletes nothing.
		db.delete("QL_WRONG", "cq_id = ?", new String[] { questionId + "" });
		db.close();
	}

	/**
	 * 获取所有错题
	 * 
	 * @param context
	 * @param subjectId
	 * @return
	 */
	public static List<ChoiceQuestion> loadWrongQuestions(Context context,
			long subjectId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<ChoiceQuestion> result = new ArrayList<ChoiceQuestion>();
		// Starts from the subject's QL_WRONG rows and joins each one to its question, knowledge
		// point and answers. The rows are then folded by question id as in loadChoiceQuestions,
		// without an ORDER BY.
		String sql = "select c.*,k.point_name,a._id as a_id,a.content,a.isright from "
				+ "QL_WRONG w LEFT join QL_CHOICEQUESTION c on w.cq_id = c._id "
				+ "left join QL_KNOWLEDGEPOINT k on c.point = k._id "
				+ "left join QL_CHOICEQUESTION_ANSWERS a on a.question_id = c._id where w.subject_id = ?";
		Cursor cursor = db.rawQuery(sql, new String[] { subjectId + "" });
		int currQId = 0;
		ChoiceQuestion currQ = null;
		while (cursor.moveToNext()) {
			int _id = cursor.getInt(cursor.getColumnIndex("_id"));
			if (currQId != _id) {
				currQId = _id;
				String index_content = cursor.getString(cursor
						.getColumnIndex("index_content"));
				String quest_content = cursor.getString(cursor
						.getColumnIndex("quest_content"));
				int point = cursor.getInt(cursor.getColumnIndex("point"));
				String point_name = cursor.getString(cursor
						.getColumnIndex("point_name"));
				String analysis = cursor.getString(cursor
						.getColumnIndex("analysis"));
				String answer = cursor.getString(cursor
						.getColumnIndex("answer"));
				currQ = new ChoiceQuestion(_id, index_content, quest_content,
						new KnowledgePoint(point, point_name, 0), analysis,
						answer);
				result.add(currQ);
			}
			int a_id = cursor.getInt(cursor.getColumnIndex("a_id"));
			String content = cursor.getString(cursor.getColumnIndex("content"));
			int isright = cursor.getInt(cursor.getColumnIndex("isright"));
			ChoiceQuestionAnswer a = new ChoiceQuestionAnswer(a_id, content,
					currQId, isright);
			currQ.getAnswers().add(a);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 获取操作题的索引
	 * 
	 * @param context
	 * @param subjectId
	 * @return
	 */
	public static List<OperateQuestion> loadOperateQuestionIndexes(
			Context context, long subjectId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		List<OperateQuestion> result = new ArrayList<OperateQuestion>();
		// Only _id and index_content are selected, sorted by index_content instead of _id.
		String sql = "select _id,index_content from QL_OPERATEQUESTION where subject_id = ? order by index_content";
		Cursor cursor = db.rawQuery(sql, new String[] { subjectId + "" });
		while (cursor.moveToNext()) {
			OperateQuestion op = new OperateQuestion(cursor.getLong(cursor
					.getColumnIndex("_id")), cursor.getString(cursor
					.getColumnIndex("index_content")));
			result.add(op);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 获取vip
	 * 
	 * @param context
	 * @param subjectId
	 * @return
	 */
	public static Vip loadVip(Context context, long subjectId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		Cursor cursor = db.rawQuery(
				"select * from QL_VIP where subject_id = ?",
				new String[] { subjectId + "" });
		// Null is returned when the subject has no QL_VIP row, which callers must tell apart from
		// an expired entry.
		Vip result = null;
		if (cursor.moveToNext()) {
			// Stored overtime 1 becomes true in the last argument, and 0, as written by
			// saveVipActivation, becomes false; the first argument is fixed as an empty string.
			result = new Vip("", cursor.getLong(cursor
					.getColumnIndex("subject_id")), cursor.getString(cursor
					.getColumnIndex("activate_time")), cursor.getInt(cursor
					.getColumnIndex("overtime")) == 1);
		}
		cursor.close();
		db.close();
		return result;
	}

	/**
	 * 过期一个vip
	 * 
	 * @param context
	 * @param subjectId
	 */
	public static void expireVip(Context context, long subjectId) {
		DatabaseHelper helper = new DatabaseHelper(context);
		SQLiteDatabase db = helper.getDatabase();
		// Marks the subject's VIP row expired by setting overtime to 1; if the subject has no row,
		// the update touches nothing and no row is created.
		ContentValues values = new ContentValues();
		values.put("overtime", 1);
		db.update("QL_VIP", values, "subject_id = ?",
				new String[] { subjectId + "" });
		db.close();
	}
}

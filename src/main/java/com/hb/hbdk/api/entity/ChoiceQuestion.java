/*
 * Holds one multiple-choice question as read from JSON by Gson, whose @SerializedName keys map
 * snake_case names such as question_content and point_id onto the Java fields. Its options are
 * ChoiceQuestionAnswer records, and it may carry a KnowledgePoint object besides the numeric
 * pointId. The two constructors fill different fields: the first takes pointId and a caller's
 * answer list, while the second takes a KnowledgePoint and starts with an empty list that can be
 * filled through the list getAnswers returns.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择题
 *
 */
public class ChoiceQuestion implements Serializable{
	private static final long serialVersionUID = -3921050243095996648L;
	// 选择题序号
	private long id;
	// 选择题序号内容
	@SerializedName("index_content")
	private String indexContent;
	// 选择题题目内容
	@SerializedName("question_content")
	private String questContent;
	//知识点ID
	@SerializedName("point_id")
	private long pointId;
	//最大id
	@SerializedName("max_id")
	private long maxId;
	// 选择题分析内容
	private String analysis;
	//选择题答案
	private String answer;
	private KnowledgePoint knowledgePoint;

	// 选择题答案列表
	private List<ChoiceQuestionAnswer> answers;

	/**
	 * Leaves knowledgePoint null. answers is the very list passed in, not a copy, so later changes
	 * the caller makes to that list show here.
	 */
	public ChoiceQuestion(long id, String indexContent, String questContent,
			long pointId, String analysis, String answer,
			List<ChoiceQuestionAnswer> answers) {
		super();
		this.id = id;
		this.indexContent = indexContent;
		this.questContent = questContent;
		this.pointId = pointId;
		this.analysis = analysis;
		this.answer = answer;
		this.answers = answers;
	}

	/**
	 * pointId stays 0 here, so getPointId on such an object returns 0 rather than the knowledge
	 * point's id.
	 */
	public ChoiceQuestion(long id, String indexContent, String questContent,
			KnowledgePoint knowledgePoint, String analysis, String answer) {
		this.answers = new ArrayList<ChoiceQuestionAnswer>();
		this.id = id;
		this.indexContent = indexContent;
		this.questContent = questContent;
		this.knowledgePoint = knowledgePoint;
		this.analysis = analysis;
		this.answer = answer;
	}

	public String getAnalysis() {
		return analysis;
	}

	public String getAnswer() {
		return answer;
	}

	/**
	 * Returns the live list, so adding to or removing from it changes this question.
	 */
	public List<ChoiceQuestionAnswer> getAnswers() {
		return answers;
	}

	public long getId() {
		return id;
	}

	public String getIndexContent() {
		return indexContent;
	}

	public KnowledgePoint getKnowledgePoint() {
		return knowledgePoint;
	}

	public long getMaxId() {
		return maxId;
	}

	public long getPointId() {
		return pointId;
	}

	public String getQuestContent() {
		return questContent;
	}

	public void setAnalysis(String analysis) {
		this.analysis = analysis;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setAnswers(List<ChoiceQuestionAnswer> answers) {
		this.answers = answers;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIndexContent(String indexContent) {
		this.indexContent = indexContent;
	}

	public void setKnowledgePoint(KnowledgePoint knowledgePoint) {
		this.knowledgePoint = knowledgePoint;
	}

	public void setMaxId(long maxId) {
		this.maxId = maxId;
	}

	public void setPointId(long pointId) {
		this.pointId = pointId;
	}

	public void setQuestContent(String questContent) {
		this.questContent = questContent;
	}

	/**
	 * answer, maxId and knowledgePoint do not appear in this text.
	 */
	@Override
	public String toString() {
		return "ChoiceQuestion [id=" + id + ", indexContent=" + indexContent
				+ ", questContent=" + questContent + ", pointId=" + pointId
				+ ", analysis=" + analysis + ", answers=" + answers + "]";
	}

}

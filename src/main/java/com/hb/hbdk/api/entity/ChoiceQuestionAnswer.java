/*
 * Holds one option of a multiple-choice question. The option is linked to its question by
 * questionId (JSON key question_id) and carries its text and an int flag for whether it is a
 * correct option. Gson fills id, content and isright from JSON keys of the same names.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 选择题答案
 *
 */
public class ChoiceQuestionAnswer implements Serializable{
	private static final long serialVersionUID = -5616217540032010794L;
	// 答案id
	private long id;
	// 答案内容
	private String content;
	// 题目id
	@SerializedName("question_id")
	private long questionId;
	// 是否是正确选项
	private int isright;

	public ChoiceQuestionAnswer(long id, String content, long questionId,
			int isright) {
		this.id = id;
		this.content = content;
		this.questionId = questionId;
		this.isright = isright;
	}

	public String getContent() {
		return content;
	}

	public long getId() {
		return id;
	}

	/**
	 * Returns the flag as a plain int with no range check, so any value read from JSON passes
	 * through unchanged.
	 */
	public int getIsright() {
		return isright;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIsright(int isright) {
		this.isright = isright;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	@Override
	public String toString() {
		return "ChoiceQuestionAnswer [id=" + id + ", content=" + content
				+ ", questionId=" + questionId + ", isright=" + isright + "]";
	}

}

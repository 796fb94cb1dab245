/*
 * Holds one hands-on question with its index label, text, subject id and a maxId, mapped from JSON
 * by Gson through @SerializedName keys. Identity rests on the id alone: equals and hashCode read
 * only id, so two objects with the same id but different text count as equal in sets and maps. The
 * three constructors build partial objects, ranging from id alone up to id, label, text and
 * subject.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 操作题
 * 
 * 
 */
public class OperateQuestion implements Serializable{
	private static final long serialVersionUID = -1423834705028997314L;
	// 操作题id
	private long id;
	// 操作题序号
	@SerializedName("index_content")
	private String indexContent;
	// 操作题题目内容
	@SerializedName("question_content")
	private String questionContent;
	// 目录id
	@SerializedName("subject_id")
	private long subjectId;
	//最大id
	@SerializedName("max_id")
	private long maxId;

	public OperateQuestion(long id) {
		super();
		this.id = id;
	}

	public OperateQuestion(long id, String indexContent) {
		super();
		this.id = id;
		this.indexContent = indexContent;
	}

	public OperateQuestion(long id, String indexContent,
			String questionContent, long subjectId) {
		super();
		this.id = id;
		this.indexContent = indexContent;
		this.questionContent = questionContent;
		this.subjectId = subjectId;
	}

	/**
	 * Because this uses getClass rather than instanceof, an instance of a subclass never equals a
	 * plain OperateQuestion, even with the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj){
			return true;
		}
		if (obj == null){
			return false;
		}
		if (getClass() != obj.getClass()){
			return false;
		}
		OperateQuestion other = (OperateQuestion) obj;
		if (id != other.id){
			return false;
		}
		return true;
	}

	public long getId() {
		return id;
	}

	public String getIndexContent() {
		return indexContent;
	}

	public long getMaxId() {
		return maxId;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public long getSubjectId() {
		return subjectId;
	}

	/**
	 * Folds the 64-bit id into 32 bits by XOR of its halves, then computes 31*1+h. For id 5 this
	 * gives 31+5=36. For id 4294967296 (2^32), the high half 1 XOR the low half 0 gives 1, so the
	 * result is 32. This must stay in step with equals, which also compares only id.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (id ^ (id >>> 32));
		return result;
	}

	/**
	 * Changing id on an object already used in a HashSet or as a HashMap key changes its hash, so
	 * that entry can no longer be found.
	 */
	public void setId(long id) {
		this.id = id;
	}

	public void setIndexContent(String indexContent) {
		this.indexContent = indexContent;
	}

	public void setMaxId(long maxId) {
		this.maxId = maxId;
	}

	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	@Override
	public String toString() {
		return "OperateQuestion [id=" + id + ", indexContent=" + indexContent
				+ ", questionContent=" + questionContent
				+ ", subjectId=" + subjectId + "]";
	}

}

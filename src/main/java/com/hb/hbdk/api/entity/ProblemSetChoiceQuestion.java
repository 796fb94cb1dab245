/*
 * Links one question set to one choice question by their ids, read from the JSON keys ps_id and
 * cq_id. ProblemSet keeps a list of these under its questions key.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 题集题目 类
 *
 * 
 */
public class ProblemSetChoiceQuestion implements Serializable {
	private static final long serialVersionUID = -7119822672563309654L;
	@SerializedName("ps_id")
	private long pid;
	@SerializedName("cq_id")
	private long cId;

	/**
	 * pid is the set id and cId is the question id, in that argument order.
	 */
	public ProblemSetChoiceQuestion(long pid, long cId) {
		this.pid = pid;
		this.cId = cId;
	}

	public long getPid() {
		return pid;
	}

	public long getcId() {
		return cId;
	}

	public void setPid(long pid) {
		this.pid = pid;
	}

	public void setcId(long cId) {
		this.cId = cId;
	}

	@Override
	public String toString() {
		return "ProblemSetChoiceQuestion [pid=" + pid + ", cId=" + cId + "]";
	}
}

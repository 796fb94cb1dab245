/*
 * Holds one knowledge point: its id, its display name (JSON key point_name) and the id of the
 * subject it belongs to (JSON key subject_id). ChoiceQuestion can hold one of these directly,
 * alongside its numeric pointId.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 知识点 类
 *
 */
public class KnowledgePoint implements Serializable {
	private static final long serialVersionUID = 1497889175890966766L;
	// 知识点id
	private long id;
	// 知识点名称
	@SerializedName("point_name")
	private String pointName;
	// 目录id
	@SerializedName("subject_id")
	private long subjectId;

	/**
	 * Sets all three fields, so an object built here has no field left at its default.
	 */
	public KnowledgePoint(long id, String pointName, long subjectId) {
		super();
		this.id = id;
		this.pointName = pointName;
		this.subjectId = subjectId;
	}

	public long getId() {
		return id;
	}

	public String getPointName() {
		return pointName;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setPointName(String pointName) {
		this.pointName = pointName;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	@Override
	public String toString() {
		return "KnowledgePoint [id=" + id + ", pointName=" + pointName
				+ ", subjectId=" + subjectId + "]";
	}

}

/*
 * Holds one subject's id and name as a Serializable value. Gson reads the name from the JSON key
 * subject_name, and both fields are set only in the constructor.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 科目
 *
 */
public class Subject implements Serializable {
	private static final long serialVersionUID = 1L;
	// 科目id
	private long id;
	// 科目名称
	@SerializedName("subject_name")
	private String subjectName;

	public Subject(long id, String subjectName) {
		this.id = id;
		this.subjectName = subjectName;
	}

	public long getId() {
		return id;
	}

	public String getSubjectName() {
		return subjectName;
	}
}

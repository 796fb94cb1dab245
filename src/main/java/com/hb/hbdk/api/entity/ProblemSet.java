/*
 * Holds a question set: its id, the subject it belongs to, a name, and the list of links to its
 * choice questions, which arrive under the JSON key questions. Each link is a
 * ProblemSetChoiceQuestion pair of set id and question id, not a full question. The three
 * constructors differ in what they leave unset, which matters to anyone calling getPcs.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 题集实例类
 *
 */
public class ProblemSet implements Serializable {
	private static final long serialVersionUID = 579250773984935997L;
	private long id;
	@SerializedName("subject_id")
	private long subjectId;
	@SerializedName("questions")
	private List<ProblemSetChoiceQuestion> pcs;
	@SerializedName("ps_name")
	private String psName;
	@SerializedName("max_id")
	private long maxId;

	/**
	 * The only constructor that creates an empty list. psName stays null.
	 */
	public ProblemSet(long id, long subjectId) {
		this.pcs = new ArrayList<ProblemSetChoiceQuestion>();
		this.id = id;
		this.subjectId = subjectId;
	}

	/**
	 * Stores the caller's list as given, which may be null. psName stays null.
	 */
	public ProblemSet(long id, long subjectId,
			List<ProblemSetChoiceQuestion> pcs) {
		this.id = id;
		this.subjectId = subjectId;
		this.pcs = pcs;
	}

	/**
	 * Leaves pcs null, so getPcs returns null until setPcs is called.
	 */
	public ProblemSet(long id, String psName, long subjectId) {
		this.id = id;
		this.psName = psName;
		this.subjectId = subjectId;
	}

	public long getId() {
		return id;
	}

	public long getMaxId() {
		return maxId;
	}

	public List<ProblemSetChoiceQuestion> getPcs() {
		return pcs;
	}

	public String getPsName() {
		return psName;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setMaxId(long maxId) {
		this.maxId = maxId;
	}

	public void setPcs(List<ProblemSetChoiceQuestion> pcs) {
		this.pcs = pcs;
	}

	public void setPsName(String psName) {
		this.psName = psName;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	/**
	 * Prints id, subjectId and pcs only; psName and maxId are left out.
	 */
	@Override
	public String toString() {
		return "ProblemSet [id=" + id + ", subjectId=" + subjectId + ", pcs="
				+ pcs + "]";
	}
}

/*
 * Holds one VIP activation record for a machine and subject. FetchVipTask parses these from
 * ApiClient.getActivateInfo and then saves them. activate_time is kept as the server's text
 * without parsing. overtime has no @SerializedName, so Gson reads it from a JSON key named
 * overtime.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vip implements Serializable{
	private static final long serialVersionUID = 3592136496329679641L;

	@SerializedName("machine_code")
	private String machineCode;
	@SerializedName("subject_id")
	private long subjectId;
	/**
	 * 激活时间
	 */
	@SerializedName("activate_time")
	private String activeTime;
	/**
	 * Read through isOvertime. It is a flag set from JSON or by the caller and is not computed
	 * from activeTime here.
	 */
	private boolean overtime;
	public Vip(String machineCode,long subjectId,String activeTime,boolean overtime){
		this.machineCode=machineCode;
		this.subjectId=subjectId;
		this.activeTime=activeTime;
		this.overtime=overtime;
	}
	public String getActiveTime() {
		return activeTime;
	}
	public String getMachineCode() {
		return machineCode;
	}
	public long getSubjectId() {
		return subjectId;
	}
	public boolean isOvertime() {
		return overtime;
	}
	public void setActiveTime(String activeTime) {
		this.activeTime = activeTime;
	}
	public void setMachineCode(String machineCode) {
		this.machineCode = machineCode;
	}
	public void setOvertime(boolean overtime) {
		this.overtime = overtime;
	}
	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}
	@Override
	public String toString() {
		return "Vip [machineCode=" + machineCode + ", subjectId=" + subjectId
				+ ", activeTime=" + activeTime + ", overtime=" + overtime + "]";
	}
	
}

package com.hb.hbdk.common;

/**
 * Indicates the current status of the task.
 */
public enum Status {
	
	/**
	 * Indicates that the task has not been executed yet.
	 */
	PENDING,
	/**
	 * Indicates that the task is running.
	 */
	RUNNING,
	/**
	 * Indicates that the task has finished.
	 */
	FINISHED,

}

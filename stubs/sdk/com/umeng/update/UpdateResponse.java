/*
 * Stand-in for the update agent SDK's description of an update, as the stand-in's data file
 * (stubs/update/latest.json) announces it.
 */
package com.umeng.update;

public class UpdateResponse {

	int versionCode;
	String versionName;
	String updateLog;
}

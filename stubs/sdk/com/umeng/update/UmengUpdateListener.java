/*
 * Stand-in for the update agent SDK's listener: status 0 update, 1 no update, 3 time out.
 */
package com.umeng.update;

public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}

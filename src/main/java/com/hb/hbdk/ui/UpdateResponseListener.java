/*
 * Handles the responses of the update service. An available update opens the update dialog; "no
 * update" and timeout show toasts only while a user-started check is pending.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.common.ToastUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {

	final MainActivity activity;

	UpdateResponseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
		// Any status not listed shows nothing but still clears the flag below.
		switch (updateStatus) {
		case 0: // has update
			UmengUpdateAgent.showUpdateDialog(activity, updateInfo);
			break;
		case 1: // has no update
			if (activity.manualUpdateCheck) {
				ToastUtils.show(activity, "已是最新版本");
			}
			break;
		case 3: // time out
			if (activity.manualUpdateCheck) {
				ToastUtils.show(activity, "超时，请检查网络");
			}
			break;
		}
		// The flag is reset after every response, so later automatic checks stay silent.
		activity.manualUpdateCheck = false;
	}
}

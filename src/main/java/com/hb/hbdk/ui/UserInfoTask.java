/*
 * Loads the per-subject state maps on a background thread. It then shows them in one dialog,
 * headed by the device-derived user id.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.VipChecker;

import java.util.List;
import java.util.Map;

class UserInfoTask extends AsyncLoadTask<Void, List<Map<String, String>>> {

	final MoreFragment fragment;
	
	UserInfoTask(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected List<Map<String, String>> loadInBackground(Void... params) {
		return DatabaseReader.loadSubjectStates(fragment.activity);
	}

	@Override
	public void onLoaded(List<Map<String, String>> result) {
		String message = "用户ID：" + VipChecker.getDeviceId2(fragment.activity) + "\n";
		message += "用户状态：\n";
		// Each map must hold the "name" and "state" keys, and a missing key prints as "null".
		// Example: name C with state VIP adds the line "C:VIP".
		for (Map<String, String> t : result) {
			message += t.get("name") + ":" + t.get("state") + "\n";
		}
		DialogUtils.showMessageDialog(fragment.activity, "我的信息", message);
	}
}

/*
 * Fetches the VIP offer list from the server in the background and parses it into VipInfo objects
 * using the VipInfoListType token. It returns null when the reply is empty or the call fails. A
 * failure is passed to publishProgress as an ApiException.
 */
package com.hb.hbdk.api.vip.task;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.api.entity.VipInfo;
import com.hb.hbdk.common.Log;

import java.util.ArrayList;
import java.util.List;

public class FetchVipInfoTask extends ApiTask<VipInfo> {
	public FetchVipInfoTask(Context context, LoadCallback<VipInfo> aLoadCallback) {
		super(context, aLoadCallback);

	}

	@Override
	protected List<VipInfo> doInBackground(Void... aParams) {
		return fetchVipInfos(aParams);
	}

	protected List<VipInfo> fetchVipInfos(Void[] params) {
		List<VipInfo> list = null;
		String result;
		try {
			result = ApiClient.getVipInfo(context);
			Log.debug("FetchVipInfoTask", result);
			if (!TextUtils.isEmpty(result)) {
				String json = result;
				list = new ArrayList<VipInfo>();
				// The token gives the parser the full List<VipInfo> type; a plain List.class would
				// lose the element type.
				list = ApiClient.parseJsonList(json, new VipInfoListType(this).getType());
			}
		} catch (ApiException e) {
			e.printStackTrace();
			publishProgress(new ApiException[] { e });
		}
		return list;
	}

}

package com.hb.hbdk.api.vip.task;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.vip.ApiTask;
import com.hb.hbdk.api.vip.LoadCallback;
import com.hb.hbdk.api.entity.VipInfo;
import com.hb.hbdk.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FetchVipInfoTask extends ApiTask {
	public FetchVipInfoTask(Context context, LoadCallback aLoadCallback) {
		super(context, aLoadCallback);

	}

	@Override
	protected Object loadInBackground(Object... aParams) {
		return fetchVipInfos((Void[]) aParams);
	}

	protected List<VipInfo> fetchVipInfos(Void[] params) {
		List<VipInfo> list = null;
		String result;
		try {
			result = ApiClient.fetchVipInfos(context);
			Log.debug("FetchVipInfoTask", result);
			if (!TextUtils.isEmpty(result)) {
				String json = result;
				list = new ArrayList<VipInfo>();
				list = ApiClient.parseList(json, new VipInfoListType(this).getType());
			}
		} catch (ApiException e) {
			e.printStackTrace();
			reportError(new ApiException[] { e });
		}
		return list;
	}

}

package com.hb.hbdk.api.vip.task;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.vip.ApiTask;
import com.hb.hbdk.api.vip.LoadCallback;
import com.hb.hbdk.api.entity.Vip;
import com.hb.hbdk.util.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class FetchVipTask extends ApiTask{
	public FetchVipTask(Context context, LoadCallback aLoadCallback) {
		super(context, aLoadCallback);
	}
	@Override
	protected Object loadInBackground(Object... aParams) {
		return fetchVips((Void[]) aParams);
	}

	protected List<Vip> fetchVips(Void[] aParams){
		List<Vip> list=null;
		String result;
		try {
			result=ApiClient.fetchVips(context);
			Log.debug("FetchVipTask",result);
			if (!TextUtils.isEmpty(result)) {
				String json=result;
				list=ApiClient.parseList(json,new VipListType(this).getType());
				DatabaseWriter.saveVips(context,list);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			reportError(new ApiException[]{e});
		}
		return list;
		
	}

}

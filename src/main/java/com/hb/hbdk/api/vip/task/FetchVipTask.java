/*
 * Fetches VIP activation records in the background, parses them into Vip objects, and writes them
 * to the local database before returning them. An empty reply or an ApiException yields null and
 * skips the write. The exception is passed to publishProgress.
 */
package com.hb.hbdk.api.vip.task;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.api.entity.Vip;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class FetchVipTask extends ApiTask<Vip>{
	public FetchVipTask(Context context, LoadCallback<Vip> aLoadCallback) {
		super(context, aLoadCallback);
	}
	@Override
	protected List<Vip> doInBackground(Void... aParams) {
		return fetchVips(aParams);
	}

	protected List<Vip> fetchVips(Void[] aParams){
		List<Vip> list=null;
		String result;
		try {
			result=ApiClient.getActivateInfo(context);
			Log.debug("FetchVipTask",result);
			if (!TextUtils.isEmpty(result)) {
				String json=result;
				list=ApiClient.parseJsonList(json,new VipListType(this).getType());
				// Runs only after the parse, so the stored records are the same list that is
				// returned.
				DatabaseWriter.saveVips(context,list);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			publishProgress(new ApiException[]{e});
		}
		return list;
		
	}

}

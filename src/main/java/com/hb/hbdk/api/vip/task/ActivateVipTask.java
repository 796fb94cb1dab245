package com.hb.hbdk.api.vip.task;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.util.BaseTask2;
import com.hb.hbdk.util.Log;
import com.hb.hbdk.database.DatabaseReader;

public class ActivateVipTask extends BaseTask2{
	private String activationCode;
	private String machineCode;
	public ActivateVipTask(Context context,String activationCode,String machineCode) {
		super(context);
		this.activationCode=activationCode;
		this.machineCode=machineCode;
		
	}
	@Override
	protected Object doTask(Void... aParams) {
		return activateVip(aParams);
	}
	@Override
	public void onPrepare() {
		
	}
	@Override
	public void onTaskResult(Object aT) {
		onActivated((String) aT);
		
	}
	/**
	 * 激活结果回调
	 */
	public void onActivated(String aObj) {
		
	}
	protected String activateVip(Void[] params) {
		String result=null;
		try {
			result=ApiClient.activateVip(context, AccountManager.getInstance(context).getId(), activationCode, machineCode);
			Log.debug("ActivateVipTask", "激活VIP:"+result);
			if (!TextUtils.isEmpty(result)) {
				ActivateResponse response=ApiClient.parseObject(result, ActivateResponse.class);
				DatabaseReader.saveVipActivation(context,AccountManager.getInstance(context).getId(), response.serverTime);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			reportError(new ApiException[]{e});
		}
		return result;
		
	}
}

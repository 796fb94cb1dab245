/*
 * Sends an activation code and a machine code for the current subject to the server in the
 * background. It then records the activation time the server returns and hands the raw reply to
 * onActivated. The subject id comes from AccountManager.getSubject each time it is needed. Any
 * ApiException is passed to publishProgress, and onProgressUpdate shows it through showError using
 * the stored context.
 */
package com.hb.hbdk.api.vip.task;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.common.BaseTask;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseReader;

public class ActivateVipTask extends BaseTask<Void, ApiException, Object>{
	private Context context;
	private String activationCode;
	private String machineCode;
	public ActivateVipTask(Context context,String activationCode,String machineCode) {
		this.context = context;
		this.activationCode=activationCode;
		this.machineCode=machineCode;
		
	}
	@Override
	protected Object doInBackground(Void... aParams) {
		return activateVip(aParams);
	}
	@Override
	public void onPreExecute() {
		
	}
	@Override
	public void onPostExecute(Object aT) {
		// aT is the String returned by activateVip, or null when the server call threw, so
		// onActivated must accept null.
		onActivated((String) aT);
		
	}
	@Override
	protected void onProgressUpdate(ApiException... values) {
		values[0].showError(context);
	}
	/**
	 * 激活结果回调
	 */
	public void onActivated(String aObj) {
		
	}
	protected String activateVip(Void[] params) {
		String result=null;
		try {
			result=ApiClient.saveActivateInfo(context, AccountManager.getSubject(context).getId(), activationCode, machineCode);
			Log.debug("ActivateVipTask", "激活VIP:"+result);
			// The activation is saved only for a non-empty reply. An empty reply is still returned
			// and reaches onActivated.
			if (!TextUtils.isEmpty(result)) {
				ActivateResponse response=ApiClient.parseJson(result, ActivateResponse.class);
				// Saving happens before doInBackground returns, so the activation is already
				// stored by the time onActivated runs.
				DatabaseReader.saveVipActivation(context,AccountManager.getSubject(context).getId(), response.serverTime);
			}
		} catch (ApiException e) {
			e.printStackTrace();
			publishProgress(new ApiException[]{e});
		}
		return result;
		
	}
}

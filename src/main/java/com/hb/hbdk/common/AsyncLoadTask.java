/*
 * Load task with no progress. When given a Context, it shows a loading dialog before running
 * loadInBackground, then passes the result to onLoaded and dismisses the dialog. The dialog stays null
 * without a context or when the activity is finishing.
 */
package com.hb.hbdk.common;

import android.app.Dialog;
import android.content.Context;

public abstract class AsyncLoadTask<Params, Result> extends BaseTask<Params, Void, Result> {
	
	Context context;
	Dialog progressDialog;
	
	public AsyncLoadTask() {
	}
	
	public AsyncLoadTask(Context context) {
		this.context = context;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (context != null) {
			progressDialog = DialogUtils.showLoadingDialog(context, "加载中...");
		}
	}
	
	@Override
	protected void onPostExecute(Result result) {
		onLoaded(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected Result doInBackground(Params... params) {
		return loadInBackground(params);
	}

	protected abstract Result loadInBackground(Params... params);

	public abstract void onLoaded(Result result);

}

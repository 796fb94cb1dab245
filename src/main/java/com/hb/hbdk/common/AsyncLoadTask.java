/*
 * Load task with no params or progress. When given a Context, it shows a loading dialog before
 * running, then passes the result to onResult and dismisses the dialog. The dialog stays null
 * without a context or when the activity is finishing.
 */
package com.hb.hbdk.common;

import android.app.Dialog;
import android.content.Context;

public abstract class AsyncLoadTask<Result> extends BaseTask<Void, Void, Result> {
	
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
		onResult(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public abstract void onResult(Result result);

}

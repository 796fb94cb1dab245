/*
 * Routes the error set page's JavaScript alerts into a native message dialog and its load progress
 * into the activity's window progress bar.
 */
package com.hb.hbdk.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hb.hbdk.common.DialogUtils;

class ErrorSetChromeClient extends WebChromeClient {
	final ErrorSetModule owner;

	ErrorSetChromeClient(ErrorSetModule owner) {
		this.owner = owner;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {
		DialogUtils.showMessageDialog(owner.getActivity(), "答题统计", message);
		// Confirming lets the page's alert call return, and returning true stops the web view
		// showing its own dialog.
		result.confirm();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Scales the 0 to 100 page progress to the window's 0 to 10000 range, so 50 becomes 5000.
		owner.activity.setSupportProgress(newProgress * 100);
	}
}

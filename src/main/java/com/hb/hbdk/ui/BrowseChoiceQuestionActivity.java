/*
 * Shows a choice-question page in a WebView. The mode and source id given to launch choose which
 * questions it shows: mode 0 is a problem set and mode 1 a knowledge point, and both extras
 * default to 0. onCreate enables JavaScript, adds the bridge and the chrome client, then starts
 * LoadChoiceQuestionsTask. The page's script reports wrong answers through the bridge.
 */
package com.hb.hbdk.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * 选择题答题页：按套题(mode 0)或按知识点(mode 1)
 */
public class BrowseChoiceQuestionActivity extends SherlockActivity {
	int mode;
	long sourceId;
	WebView webView;

	public static void launch(Context context, int mode, long sourceId) {
		Intent intent = new Intent(context, BrowseChoiceQuestionActivity.class);
		intent.putExtra("mode", mode);
		intent.putExtra("sourceId", sourceId);
		context.startActivity(intent);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mode = getIntent().getIntExtra("mode", 0);
		sourceId = getIntent().getLongExtra("sourceId", 0);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		// The bridge must be named Android, because the page script checks window.Android and
		// calls Android.addWrongQuestion.
		webView.addJavascriptInterface(new Android(this), "Android");
		webView.setWebChromeClient(new BrowseChoiceChromeClient(this));
		setContentView(webView);
		new LoadChoiceQuestionsTask(this).execute();
	}

	/**
	 * 答题页的JavaScript接口：答错的题加入错题集
	 */
	static class Android {
		final BrowseChoiceQuestionActivity activity;

		Android(BrowseChoiceQuestionActivity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void addWrongQuestion(long questionId) {
			// WebView calls bridge methods off the UI thread, so the work is posted to the UI
			// thread.
			activity.runOnUiThread(new BrowseChoiceActionRunnable(this, questionId));
		}
	}
}

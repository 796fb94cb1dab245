/*
 * Shows the searched choice questions passed in the intent as a quiz page built by HtmlBuilder, in
 * a WebView with JavaScript on. The page is built with errorSet false and no Android bridge is
 * added. The page's calls, which first check window.Android, are therefore skipped, and wrong
 * answers here are not recorded.
 */
package com.hb.hbdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockActivity;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.common.HtmlBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索到的选择题的答题页
 */
public class BrowseSearchedChoiceQuestionActivity extends SherlockActivity {

	public static void launch(Activity activity, ArrayList<ChoiceQuestion> questions) {
		Intent intent = new Intent(activity, BrowseSearchedChoiceQuestionActivity.class);
		intent.putExtra("questions", questions);
		activity.startActivity(intent);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new BrowseSearchedChromeClient(this));
		setContentView(webView);
		List<ChoiceQuestion> questions = (List<ChoiceQuestion>) getIntent().getSerializableExtra("questions");
		webView.loadDataWithBaseURL(null, HtmlBuilder.build(questions, false), "text/html", "UTF-8", null);
	}
}

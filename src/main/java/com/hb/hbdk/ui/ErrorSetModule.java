/*
 * Shows the current subject's wrong questions in a WebView whose JavaScript bridge removes
 * questions answered right. ChoiceQuestionLoadTask runs when the view is created and when
 * MainActivity reports a new subject, unless the view has been destroyed. The fragment registers
 * itself with MainActivity on attach, so the host must be MainActivity.
 */
package com.hb.hbdk.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.hb.hbdk.api.entity.Subject;

/**
 * 错题集模块：当前科目的错题，答对的题移出错题集
 */
public class ErrorSetModule extends TabNavFragment implements SubjectSelectListener {
	WebView webView;

	boolean visible = true;

	@Override
	public void onSubjectSelected(Subject subject) {
		if (visible) {
			new ChoiceQuestionLoadTask(this, getActivity()).execute();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).registerSubjectSelectListener(this);
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		visible = true;
		webView = new WebView(getActivity());
		webView.getSettings().setJavaScriptEnabled(true);
		// The bridge name must be Android, because HtmlBuilder's error-set script calls
		// Android.removeWrongQuestion.
		webView.addJavascriptInterface(new Android(this), "Android");
		webView.setWebChromeClient(new ErrorSetChromeClient(this));
		new ChoiceQuestionLoadTask(this, getActivity()).execute();
		return webView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		visible = false;
	}

	/**
	 * 错题页的JavaScript接口：答对的题移出错题集
	 */
	static class Android {
		final ErrorSetModule module;

		Android(ErrorSetModule module) {
			this.module = module;
		}

		@JavascriptInterface
		public void removeWrongQuestion(long questionId) {
			// WebView calls this off the UI thread, so the removal is handed to
			// ErrorSetTaskRunnable on the UI thread.
			module.getActivity().runOnUiThread(new ErrorSetTaskRunnable(this, questionId));
		}
	}
}

/*
 * Shows one operate question in a WebView. newInstance stores the question in the fragment
 * arguments, and onCreateView reads it back before starting LoadOperateQuestionTask.
 */
package com.hb.hbdk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragment;
import com.hb.hbdk.api.entity.OperateQuestion;

/**
 * 一套上机操作题的内容
 */
public class OperateQuestionPageFragment extends SherlockFragment {
	OperateQuestion question;
	WebView webView;

	public static OperateQuestionPageFragment newInstance(OperateQuestion question) {
		OperateQuestionPageFragment fragment = new OperateQuestionPageFragment();
		Bundle args = new Bundle();
		// The question goes in the arguments because arguments are kept when the fragment is
		// re-created, while a constructor field would not be.
		args.putSerializable("question", question);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		question = (OperateQuestion) getArguments().getSerializable("question");
		webView = new WebView(getActivity());
		webView.setWebChromeClient(new OperateQuestionChromeClient(this));
		new LoadOperateQuestionTask(this).execute();
		return webView;
	}
}

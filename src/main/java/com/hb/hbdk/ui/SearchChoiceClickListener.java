/*
 * Add-keyword button on the choice-question search screen. Non-empty input is appended to the
 * keyword list and the list is shown; empty input shows a prompting toast instead.
 */
package com.hb.hbdk.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hb.hbdk.common.ToastUtils;

class SearchChoiceClickListener implements View.OnClickListener{

	final SearchChoiceQuestionActivity activity;
	
	private final EditText input;

	SearchChoiceClickListener(SearchChoiceQuestionActivity activity, EditText input) {
		this.activity = activity;
		this.input = input;
	}
	
	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(input.getText().toString())) {
			// The tag records the outcome on the clicked view: "no" after empty input, and null
			// once a keyword has been added.
			v.setTag("no");
			ToastUtils.show(activity, "请输入关键字后再点击确认，或点击取消");
		} else {
			activity.keysView.setVisibility(View.VISIBLE);
			v.setTag(null);
			// The text is read again here, so the added keyword is the input as it stands at click
			// time.
			activity.adapter.add(input.getText().toString());
		}
	}
}

/*
 * Confirm button handler for the operation-question search screen. It returns RESULT_OK with no
 * data Intent and then finishes the screen.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.view.View;

class ConfirmOperateSearchClickListener implements View.OnClickListener {
	final SearchOperateQuestionActivity activity;

	ConfirmOperateSearchClickListener(SearchOperateQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Only RESULT_OK is set, with no data Intent. The caller must therefore read any search
		// state from elsewhere.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}

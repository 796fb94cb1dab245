/*
 * Confirm button handler for the choice-question search screen. It reports RESULT_OK to the caller
 * and closes the screen without a data Intent.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.view.View;

class ConfirmChoiceSearchClickListener implements View.OnClickListener {
	final SearchChoiceQuestionActivity activity;

	ConfirmChoiceSearchClickListener(SearchChoiceQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}

/*
 * Reads the current subject's wrongly answered choice questions from the local database in the
 * background, then renders them as one HTML page in the owner's web view.
 */
package com.hb.hbdk.ui;

import android.content.Context;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;
import com.hb.hbdk.common.HtmlBuilder;

import java.util.List;

class ChoiceQuestionLoadTask extends
		AsyncLoadTask<Void, List<ChoiceQuestion>> {
	final ErrorSetModule owner;

	public ChoiceQuestionLoadTask(ErrorSetModule owner, Context activity) {
		super(activity);
		this.owner = owner;
	}

	@Override
	protected List<ChoiceQuestion> loadInBackground(Void... params) {
		return DatabaseReader.loadWrongQuestions(
				owner.getActivity(),
				AccountManager.getSubject(owner.getActivity())
						.getId());
	}

	@Override
	public void onLoaded(List<ChoiceQuestion> result) {
		// A null result leaves the web view showing whatever it had before.
		if (result != null) {
			String html = HtmlBuilder.build(result, true);
			owner.webView.loadDataWithBaseURL(null, html, "text/html",
					"UTF-8", null);
		}
	}
}

/*
 * Runs the choice-question search on a background thread, using the screen's keywords and image
 * filter. It then reports the match count and opens the results browser.
 */
package com.hb.hbdk.ui;

import android.content.Context;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;
import com.hb.hbdk.common.ToastUtils;

import java.util.ArrayList;
import java.util.List;

class SearchChoiceTask extends AsyncLoadTask<Void, List<ChoiceQuestion>> {
	
	final SearchChoiceQuestionActivity activity;

	SearchChoiceTask(SearchChoiceQuestionActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected List<ChoiceQuestion> loadInBackground(Void... params) {
		// The keyword list is copied into an array for the reader call.
		String[] keys = new String[activity.keys.size()];
		activity.keys.toArray(keys);
		// Level 0 means neither radio is checked, 1 means the no-image radio and 2 the image
		// radio. The no-image check is tested first, so it wins if both report checked.
		int level = 0;
		if (activity.noImageRadio.isChecked()) {
			level = 1;
		} else if (activity.imageRadio.isChecked()) {
			level = 2;
		}
		return DatabaseReader.loadChoiceQuestions(activity, AccountManager.getSubject(activity).getId(), level, keys);
	}
	
	@Override
	public void onLoaded(List<ChoiceQuestion> result) {
		// A null result shows nothing and opens nothing. The cast requires the reader to return an
		// ArrayList.
		if (result != null) {
			ToastUtils.show(activity, "共搜索到 " + result.size() + " 道题");
			BrowseSearchedChoiceQuestionActivity.launch(activity, (ArrayList<ChoiceQuestion>) result);
		}
	}
}

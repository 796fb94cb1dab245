/*
 * Loads the operation-question indexes for the stored subject on a background thread. Each result
 * goes into searchResults, the full set that the query filter restores from, and into the adapter
 * shown to the user.
 */
package com.hb.hbdk.ui;

import android.content.Context;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;

import java.util.List;

class SearchOperateTask extends AsyncLoadTask<Void, List<OperateQuestion>> {
	
	final SearchOperateQuestionActivity activity;

	SearchOperateTask(SearchOperateQuestionActivity activity, Context ctx) {
		super(ctx);
		this.activity = activity;
	}

	@Override
	protected List<OperateQuestion> loadInBackground(Void... params) {
		return DatabaseReader.loadOperateQuestionIndexes(activity, AccountManager.getSubject(activity).getId());
	}
	
	@Override
	public void onLoaded(List<OperateQuestion> result) {
		if (result != null) {
			// searchResults must hold the full set, because OperateQueryTextListener rebuilds the
			// list from it on every keystroke.
			activity.searchResults.addAll(result);
			activity.adapter.addAll(result);
		}
	}
}

/*
 * Loads the current subject's problem sets (mode 0) or knowledge points (any other mode) from the
 * database in the background. When loading finishes, the result goes to the fragment's adapter.
 */
package com.hb.hbdk.ui;

import android.content.Context;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;

import java.util.ArrayList;
import java.util.List;

class LoadItemsTask extends AsyncLoadTask<Void, List<Object>> {

	final ChoiceQuestionFragment fragment;

	LoadItemsTask(ChoiceQuestionFragment fragment, Context ctx) {
		super(ctx);
		this.fragment = fragment;
	}

	@Override
	protected List<Object> loadInBackground(Void... params) {
		long subjectId = AccountManager.getSubject(fragment.getActivity()).getId();
		// The list is copied into a List<Object> so that both kinds fit the one element type the
		// adapter uses.
		return new ArrayList<Object>(fragment.mode == 0 ?
				DatabaseReader.loadProblemSets(fragment.getActivity(), subjectId) :
				DatabaseReader.loadKnowledgePoints(fragment.getActivity(), subjectId));
	}

	@Override
	public void onLoaded(List<Object> result) {
		fragment.adapter.addAll(result);
	}
}

/*
 * Loads the operation questions of the currently stored subject on a background thread;
 * OperateQuestionFragment starts it when a subject is picked. The finished list becomes the
 * fragment's questions, and its rows are appended to the adapter.
 */
package com.hb.hbdk.ui;

import android.content.Context;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;

import java.util.ArrayList;
import java.util.List;

class LoadQuestionsTask extends AsyncLoadTask<Void, List<OperateQuestion>> {

	final OperateQuestionFragment fragment;

	LoadQuestionsTask(OperateQuestionFragment fragment, Context ctx) {
		super(ctx);
		this.fragment = fragment;
	}

	@Override
	protected List<OperateQuestion> loadInBackground(Void... params) {
		// The subject id is read from AccountManager at load time, not taken from the selection
		// event.
		return DatabaseReader.loadOperateQuestions(fragment.getActivity(), AccountManager.getSubject(fragment.getActivity()).getId());
	}

	@Override
	public void onLoaded(List<OperateQuestion> result) {
		// The cast requires an ArrayList result. A null result is still stored, which leaves
		// questions null and the adapter unchanged.
		fragment.questions = (ArrayList<OperateQuestion>) result;
		if (result != null) {
			fragment.adapter.addAll(result);
		}
	}
}

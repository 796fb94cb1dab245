/*
 * Loads all subjects on a background thread. It then adds them to MainActivity's list, installs
 * the list-navigation callbacks and selects the stored subject.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;

import java.util.List;

class SubjectSpinnerLoader extends AsyncLoadTask<Void, List<Subject>>{

	final MainActivity activity;

	SubjectSpinnerLoader(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected List<Subject> loadInBackground(Void... params) {
		return DatabaseReader.loadSubjects(activity);
	}

	@Override
	public void onLoaded(List<Subject> result) {
		// The subjects are added before the callbacks are installed, so the adapter already holds
		// them when navigation starts.
		activity.subjects.addAll(result);
		// 设置科目选择监听器
		activity.actionBar.setListNavigationCallbacks(activity.subjectAdapter, activity);
		// 设置默认选中的科目
		Subject selected = AccountManager.getSubject(activity);
		// A linear scan by id. If the stored subject is not in the result, no item is selected
		// here.
		for (int i = 0; i < result.size(); i++) {
			if (selected.getId() == result.get(i).getId()) {
				activity.actionBar.setSelectedNavigationItem(i);
				break;
			}
		}
	}
}

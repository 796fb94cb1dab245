/*
 * Filters the operation-question search list as the user types, keeping only questions whose index
 * text starts with the query. Submitting the query collapses the search action view.
 */
package com.hb.hbdk.ui;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.hb.hbdk.api.entity.OperateQuestion;

class OperateQueryTextListener implements SearchView.OnQueryTextListener {

	final SearchOperateQuestionActivity activity;

	private final MenuItem item;

	OperateQueryTextListener(SearchOperateQuestionActivity activity, MenuItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// 重新填入全部题目，再移除索引不以输入开头的题目
		activity.adapter.setNotifyOnChange(false);
		activity.adapter.addAll(activity.searchResults);
		for (OperateQuestion q : activity.searchResults) {
			// Example: for the query "ab", an index of "abc" is kept and "xab" is removed.
			if (!q.getIndexContent().startsWith(newText)) {
				activity.adapter.remove(q);
			}
		}
		// Change notifications stay off during the rebuild so the list redraws once, through the
		// explicit notifyDataSetChanged call, rather than after every add and remove.
		activity.adapter.setNotifyOnChange(true);
		activity.adapter.notifyDataSetChanged();
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Collapsing the action view closes the search box. The filtered list stays as it is.
		item.collapseActionView();
		return true;
	}

}

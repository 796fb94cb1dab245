/*
 * Lists the current subject's problem sets or knowledge points and opens the tapped one as a
 * choice-question page. Each reload goes through LoadItemsTask, which reads mode. A reload starts
 * when the view is created, when the mode radio changes, and when MainActivity reports a new
 * subject while visible is true. Any RESULT_OK coming back to this fragment switches MainActivity
 * to the VIP tab.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.entity.ProblemSet;
import com.hb.hbdk.api.entity.Subject;

import java.util.ArrayList;

/**
 * 选择题模块：按套题(mode 0)或按知识点(mode 1)练习
 */
public class ChoiceQuestionFragment extends TabNavFragment implements AdapterView.OnItemClickListener,
		RadioGroup.OnCheckedChangeListener, SubjectSelectListener {

	ItemListAdapter adapter;

	int mode;

	/**
	 * Starts true and is cleared in onDestroyView, so a subject change while the view is gone
	 * starts no load. onCreateView sets it back to true.
	 */
	boolean visible = true;

	@Override
	public void onSubjectSelected(Subject subject) {
		if (visible) {
			new LoadItemsTask(this, getActivity()).execute();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Search is launched with this fragment. When search returns RESULT_OK because activation
		// was chosen, the VIP tab opens.
		if (resultCode == Activity.RESULT_OK) {
			((MainActivity) activity).activateVip();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// The host must be MainActivity; the cast fails under any other activity.
		super.onAttach(activity);
		((MainActivity) activity).registerSubjectSelectListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		// The adapter is created once here and is reused by every ListView that onCreateView
		// inflates later.
		adapter = new ItemListAdapter(this, getActivity(), new ArrayList<Object>());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.choice_question_module, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		visible = true;
		View v = inflater.inflate(R.layout.frag_xzt_content, null);
		ListView listView = (ListView) v.findViewById(R.id.list);
		listView.setEmptyView(v.findViewById(R.id.empty));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		((RadioGroup) v.findViewById(R.id.modes)).setOnCheckedChangeListener(this);
		new LoadItemsTask(this, getActivity()).execute();
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		visible = false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any checked id other than mode_point selects problem sets (mode 0).
		mode = checkedId == R.id.mode_point ? 1 : 0;
		new LoadItemsTask(this, getActivity()).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = adapter.getItem(position);
		// Any item that is not a ProblemSet is taken as a KnowledgePoint, the only other kind
		// LoadItemsTask puts in the list. Problem sets open with mode 0 and their id, knowledge
		// points with mode 1 and theirs.
		if (item instanceof ProblemSet) {
			BrowseChoiceQuestionActivity.launch(getActivity(), 0, ((ProblemSet) item).getId());
		} else {
			BrowseChoiceQuestionActivity.launch(getActivity(), 1, ((KnowledgePoint) item).getId());
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			SearchChoiceQuestionActivity.launch(this);
		}
		// Returns true for every item, which marks the menu event as handled.
		return true;
	}
}

/*
 * A tab listing the operation questions of the current subject. onCreate builds an empty adapter,
 * onCreateView builds the list, and onActivityCreated attaches the adapter and starts the first
 * load. Later loads come from subject picks that MainActivity relays while the view exists.
 * Tapping a row opens the browser at that position, unless the row lies past the free count and
 * the subject has no valid VIP; then an activation dialog is offered instead.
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

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.adapter.BaseListAdapter;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.common.AppConfig;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.VipChecker;

import java.util.ArrayList;

public class OperateQuestionFragment extends TabNavFragment implements AdapterView.OnItemClickListener, SubjectSelectListener {

	/**
	 * Created in onCreate and filled by the load tasks, which append their results.
	 */
	BaseListAdapter<OperateQuestion> adapter;

	/**
	 * Set by the load tasks and handed to the browse screen by position. It is null until a load
	 * has finished.
	 */
	ArrayList<OperateQuestion> questions;

	private ListView listView;
	
	/**
	 * True while the fragment's view exists. onSubjectSelected starts a reload only in that state.
	 */
	boolean visible = true;

	@Override
	public void onSubjectSelected(Subject subject) {
		if (visible) {
			new LoadQuestionsTask(this, getActivity()).execute();
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Relies on onCreate having built the adapter and onCreateView having built listView
		// before this point.
		listView.setAdapter(adapter);
		new ReloadQuestionsTask(this, getActivity()).execute();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK returned to this fragment starts VIP activation, whatever the request
		// code.
		if (resultCode == Activity.RESULT_OK) {
			((MainActivity) activity).activateVip();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// Registers with MainActivity so that subject picks reach onSubjectSelected. The cast
		// requires MainActivity as the host.
		super.onAttach(activity);
		((MainActivity) activity).registerSubjectSelectListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);

		adapter = new OperateQuestionAdapter(this, getActivity(), new ArrayList<OperateQuestion>());
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.operate_question_module, menu);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Reset here because onDestroyView clears the flag and the view can be created again.
		visible = true;
		/* 列表 */
		View v = inflater.inflate(R.layout.frag_czt_content, null);
		listView = (ListView) v.findViewById(R.id.list);
		listView.setEmptyView(v.findViewById(R.id.empty));
		listView.setOnItemClickListener(this);
		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		visible = false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions start at 0. With a free count of 3, rows 0 to 2 always open, and from row 3 on
		// a valid VIP for the stored subject is required.
		if (position > AppConfig.freeQuestionCount - 1 && !VipChecker.isVipValid(getActivity(), AccountManager.getSubject(getActivity()).getId())) {
			DialogUtils.showTwoButtonDialog(getActivity(), "提示", activity.getString(R.string.msg_not_vip), "激活", "不激活", new ActivateVipClickListener(this), null);
		} else {
			BrowseOperateQuestionActivity.launch(this, questions, position);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.action_search) {
			SearchOperateQuestionActivity.launch(this);
		}
		// Returns true for every item, so the selection counts as handled even for ids other than
		// search.
		return true;
	}
}

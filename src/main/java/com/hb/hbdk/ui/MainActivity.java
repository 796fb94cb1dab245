/*
 * Hosts the five modules under a bottom RadioGroup and a subject list in the action bar. Checking
 * a tab detaches the current module and attaches or adds the chosen one. Picking a subject saves
 * it with AccountManager and notifies each SubjectSelectListener the modules registered. onCreate
 * also shows any sync message passed to launch and checks for updates with no prompt of its own.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.widget.RadioGroup;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.common.DialogUtils;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：标题栏的科目列表，底部的五个模块
 */
public class MainActivity extends SherlockFragmentActivity implements ActionBar.OnNavigationListener,
		RadioGroup.OnCheckedChangeListener {
	List<Subject> subjects = new ArrayList<Subject>();
	SubjectSpinnerAdapter subjectAdapter;
	ActionBar actionBar;
	boolean manualUpdateCheck;
	private List<SubjectSelectListener> subjectSelectListeners = new ArrayList<SubjectSelectListener>();
	/**
	 * The array's order must match the order of the tab buttons in the RadioGroup, because a tab's
	 * child index picks its module.
	 */
	private Fragment[] modules = { new ChoiceQuestionFragment(), new OperateQuestionFragment(), new ErrorSetModule(),
			new ActivateVipFragment(), new MoreFragment() };
	private Fragment current;
	private RadioGroup tabs;

	public static void launch(Context context, String message) {
		Intent intent = new Intent(context, MainActivity.class);
		intent.putExtra("message", message);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		actionBar = getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		subjectAdapter = new SubjectSpinnerAdapter(this, actionBar.getThemedContext(), subjects);
		tabs = (RadioGroup) findViewById(R.id.tabs);
		tabs.setOnCheckedChangeListener(this);
		// Checking the first tab here adds the choice module before the subject list has loaded.
		tabs.check(R.id.tab_choice);
		new SubjectSpinnerLoader(this).execute();

		String message = getIntent().getStringExtra("message");
		if (!TextUtils.isEmpty(message)) {
			DialogUtils.showMessageDialog(this, "数据同步", message);
		}
		// 静默检查更新
		UmengUpdateAgent.setUpdateListener(new UpdateResponseListener(this));
		UmengUpdateAgent.update(this);
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// itemPosition indexes subjects, the list SubjectSpinnerAdapter shows, so the two must
		// stay in step.
		Subject subject = subjects.get(itemPosition);
		AccountManager.saveSubject(this, subject);
		for (SubjectSelectListener listener : subjectSelectListeners) {
			listener.onSubjectSelected(subject);
		}
		return true;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// RadioGroup.check reports the same tab twice
		Fragment selected = modules[group.indexOfChild(group.findViewById(checkedId))];
		if (selected == current) {
			return;
		}
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		if (current != null) {
			ft.detach(current);
		}
		current = selected;
		// A module shown before was detached rather than removed, so it is attached again. Only
		// its first use adds it to R.id.content.
		if (current.isDetached()) {
			ft.attach(current);
		} else {
			ft.add(R.id.content, current);
		}
		ft.commit();
	}

	public void registerSubjectSelectListener(SubjectSelectListener listener) {
		subjectSelectListeners.add(listener);
	}

	public void activateVip() {
		// Checking the VIP tab runs onCheckedChanged, which shows the VIP module.
		tabs.check(R.id.tab_vip);
	}
}

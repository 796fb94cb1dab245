/*
 * Lets the user build a list of keywords and then search choice questions that contain them. Each
 * add-key tap opens a text dialog and schedules a keyboard task on the shared timer, and a tap on
 * a keyword in the grid removes it. Search needs at least one keyword and a valid VIP for the
 * current subject, otherwise it offers activation instead. The usage guide opens on every create
 * and again from the help menu.
 */
package com.hb.hbdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.ToastUtils;
import com.hb.hbdk.common.VipChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class SearchChoiceQuestionActivity extends SherlockActivity implements AdapterView.OnItemClickListener {
	List<String> keys = new ArrayList<String>();
	ChoiceIndexAdapter adapter;
	GridView questionGrid;
	View keysView;
	RadioButton noImageRadio;
	RadioButton imageRadio;
	// one timer thread shared by all add-key taps, cancelled with the screen
	final Timer timer = new Timer();

	public static void launch(SherlockFragment fragment) {
		Intent intent = new Intent(fragment.getActivity(),
				SearchChoiceQuestionActivity.class);
		// Request code 1 sends the result back to the fragment's activity-result callback rather
		// than the activity's.
		fragment.startActivityForResult(intent, 1);
	}
	
	private void showSearchHelp() {
		String message = "搜索功能使用说明：\r\n" +
				"1.可针对题干中是否包含图片进行限定，默认为不限定\r\n" +
				"2.可对题干中是否包含指定关键词进行限定，允许指定多个关键词\r\n" +
				"使用建议：\r\n" +
				"建议不要使用 [程序]，[函数]这类的词语作为关键词，而是使用[程序]中的程和前面的字，" +
				"或序和后面的字组成关键词，例如如下题目：\r\n" +
				"\"支持子程序调用的数据结构是\"\r\n" +
				"建议选择的关键词为序调，如果搜索出来的结果还是很多，可以增加关键词来缩小范围\r\n";
		DialogUtils.showMessageDialog(this, "选择题搜索指南", message);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		setContentView(R.layout.activity_search_choice_question);
		
		keysView = findViewById(R.id.keys);
		questionGrid = (GridView) findViewById(R.id.index_grid);
		noImageRadio = (RadioButton) findViewById(R.id.radio1);
		imageRadio = (RadioButton) findViewById(R.id.radio2);
		// The adapter is given the keys list, the same list the emptiness checks below read.
		adapter = new ChoiceIndexAdapter(this, this, keys);
		questionGrid.setAdapter(adapter);
		questionGrid.setOnItemClickListener(this);
		
		showSearchHelp();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops the timer thread and drops any keyboard task still pending once the
		// screen is gone.
		timer.cancel();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.search_choice_question, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_help) {
			showSearchHelp();
		}
		// Every item, including ones other than help, is reported as handled.
		return true;
	}
	
	public void onAddKey(View view) {
		EditText key = (EditText) View.inflate(this,
				R.layout.dialog_search_key, null);
		DialogUtils.showCustomDialog(this, "输入搜索关键字", key, "确定",
				"取消", new SearchChoiceClickListener(this, key), null);
		// The keyboard task runs on the timer thread 200 ms after the dialog is requested.
		timer.schedule(new ShowKeyboardTask(this, key), 200);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		adapter.remove(adapter.getItem(position));
		// Hides the keyword area once the last keyword is gone.
		if (keys.size() == 0) {
			keysView.setVisibility(View.GONE);
		}
	}
	
	public void onSearch(View view) {
		// With no keywords the VIP check is skipped and only a prompt is shown.
		if (keys.size() == 0) {
			ToastUtils.show(this, "请输入至少一个搜索关键词");
		} else {
			boolean vip = VipChecker.isVipValid(this, AccountManager.getSubject(this)
					.getId());
			if (!vip) {
				DialogUtils.showTwoButtonDialog(this, "提示",
						getString(R.string.msg_not_vip), "激活", "不激活",
						new ConfirmChoiceSearchClickListener(this), null);
			} else {
				new SearchChoiceTask(this, this).execute();
			}
		}
	}
}

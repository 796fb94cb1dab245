/*
 * Shows a grid of operate questions, starts a background task to fill it as the screen is created,
 * and offers an action bar search view whose query listener works with this activity. The index
 * guide depends on the current subject and opens on create and from the help menu. Opening a
 * question from the grid is checked against VIP status on each tap, either launching the browsing
 * screen or offering activation.
 */
package com.hb.hbdk.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.actionbarsherlock.widget.SearchView.SearchAutoComplete;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.VipChecker;

import java.util.ArrayList;
import java.util.List;

public class SearchOperateQuestionActivity extends SherlockActivity implements
		AdapterView.OnItemClickListener {
	GridView gridView;
	OperateIndexAdapter adapter;
	List<OperateQuestion> operateQuestions = new ArrayList<OperateQuestion>();
	List<OperateQuestion> searchResults = new ArrayList<OperateQuestion>();

	public static void launch(SherlockFragment fragment) {
		Intent intent = new Intent(fragment.getActivity(),
				SearchOperateQuestionActivity.class);
		// Request code 1 returns the result to the launching fragment's activity-result callback.
		fragment.startActivityForResult(intent, 1);
	}
	
	private void showIndexHelp() {
		StringBuilder sb = new StringBuilder();
		long subjectId = AccountManager.getSubject(this).getId();
		// Subject ids 1, 2 and 3 each get their own guide; any other id shows the dialog with an
		// empty message.
		if (subjectId == 1L) {
			sb.append("C语言上机操作题索引说明：\n");
			// The sample below yields one character from each of its three stems, so the index
			// given for it has three characters.
			sb.append("每道题的索引由“程序填空题”、“程序修改题”、“程序设计题”3个题干中第一个冒号(:)后面的字组成，" +
					"如果题干中没有冒号，则选用题干的第一个字。例如某题如下：\n");
			sb.append("1.程序填空题：\n");
			sb.append("给定程序中，函数fun的功能是：在带有头结点的单向链表中……\n");
			sb.append("2.程序修改题：\n");
			sb.append("给定程序MODI1.C中fun函数的功能是：删除p所指字符串中的所有空白字符……\n");
			sb.append("3.程序设计题：\n");
			sb.append("函数fun的功能是：将ss所指字符串中所有下标为奇数的……\n");
			sb.append("则该题的索引为“在删将”。\n");
		} else if (subjectId == 2L) {
			sb.append("VFP上机操作题索引说明：\n");
			sb.append("每道题的索引由“基本操作题”中4个小题每题题干的第一个字组成，例如某题基本操作题如下：\n");
			sb.append("在考生文件夹下，完成如下操作：\n");
			sb.append("1.打开“学生管理”数据库，并从中永久删除“学生”表。\n");
			sb.append("2.建立一个自由表“老师”，表结构如下：……\n");
			sb.append("3.利用查询设计器建立一个查询，该查询……\n");
			sb.append("4.用SQL UPDATE语句将“课程”表中课程名为……\n");
			sb.append("则该题的索引为“打建利用”\n");
		} else if (subjectId == 3L) {
			sb.append("ACCESS上机操作题索引说明：\n");
			sb.append("索引词由5~6个字组成，选取“基本操作题”每小题题干的第一个字进行组合，例如有某套题“基本操作题”内容如下：\n");
			sb.append("请在\"答题\"菜单下选择相应命令，并按照题目要求完成下面的操作，具体要求如下：\n");
			sb.append("在考生文件夹下，已有\"samp1.mdb\"数据库文件和Stab.xls文件，\"samp1.mdb\"中已建立表对象\"student\"和\"grade\"，试按以下要求，完成表的各种操作：\n");
			sb.append("（1）将考生文件夹下的Stab.xls文件导入到\"student\"表中。\n");
			sb.append("（2）将\"student\"表中1975年到1980年之间（包括1975年和1980年）出生的学生记录删除。\n");
			sb.append("（3）将\"student\"表中\"性别\"字段的默认值属性设置为\"男\"。\n");
			sb.append("（4）将\"student\"表拆分为两个新表，表名分别为\"tStud\"和\"tOffice\"。\n");
			sb.append("其中\"tStud\"表结构为：学号，姓名，性别，出生日期，院系，籍贯，主键为学号；\"tOffice\"表结构为：院系，院长，院办电话，主键为\"院系\"。\n");
			sb.append("要求：保留\"student\"表。\n");
			sb.append("（5）建立\"student\"和\"grade\"两表之间的关系。\n");
			sb.append("则该题索引词为“将将将将建”，搜索时输入该索引词即可。\n");
		}
		DialogUtils.showMessageDialog(this, "上机题搜索指南", sb.toString());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		setContentView(R.layout.activity_search_operate_question);

		gridView = (GridView) findViewById(R.id.index_grid);
		// The adapter receives operateQuestions, the list the grid displays.
		adapter = new OperateIndexAdapter(this, this, operateQuestions);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		
		// Loading is started before the guide dialog opens, so the two can overlap.
		new SearchOperateTask(this, this).execute();
		
		showIndexHelp();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getSupportMenuInflater();
		inflater.inflate(R.menu.search_operate_question, menu);
		// 配置搜索按钮
		MenuItem item = menu.findItem(R.id.action_search);
		// The search view comes from the menu item's action view, so this cast relies on the menu
		// resource declaring that widget.
		SearchView searchView = (SearchView) item.getActionView();
		searchView.setQueryHint("请输入索引词");
		// 配置搜索文本框
		SearchAutoComplete autoComplete = (SearchView.SearchAutoComplete) searchView
				.findViewById(R.id.abs__search_src_text);
		// The inner text field is looked up by the library's own view id and recoloured white for
		// both typed text and hint.
		autoComplete.setTextColor(Color.WHITE);
		autoComplete.setHintTextColor(Color.WHITE);
		// 配置搜索监听器
		searchView.setOnQueryTextListener(new OperateQueryTextListener(this,
				item));
		// Returning true makes the inflated menu display.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_help) {
			showIndexHelp();
		}
		// Every item is reported as handled, even ones other than help.
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// VIP status is read again on every tap, so a change in status counts from the next tap.
		boolean vip = VipChecker.isVipValid(this,
				AccountManager.getSubject(this).getId());
		if (vip) {
			BrowseOperateQuestionActivity.launch(this,
					adapter.getItem(position));
		} else {
			DialogUtils.showTwoButtonDialog(this, "提示",
					getString(R.string.msg_not_vip), "激活", "不激活",
					new ConfirmOperateSearchClickListener(this), null);
		}
	}
}

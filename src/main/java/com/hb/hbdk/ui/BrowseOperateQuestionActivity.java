/*
 * Pages through a list of operate questions in a ViewPager, starting at the passed position. Users
 * without VIP are kept within the first AppConfig.freeQuestionCount pages. The fragment launch
 * asks for a result with request code 1. The activity launch wraps a single question and passes no
 * position, so paging starts at 0.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.common.AppConfig;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.VipChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * 上机操作题浏览，左右翻页；非VIP只能浏览免费的几套
 */
public class BrowseOperateQuestionActivity extends SherlockFragmentActivity implements ViewPager.OnPageChangeListener {
	ViewPager pager;

	public static void launch(SherlockFragment fragment, ArrayList<OperateQuestion> questions, int position) {
		Intent intent = new Intent(fragment.getActivity(), BrowseOperateQuestionActivity.class);
		intent.putExtra("questions", questions);
		intent.putExtra("position", position);
		fragment.startActivityForResult(intent, 1);
	}

	public static void launch(Activity activity, OperateQuestion question) {
		ArrayList<OperateQuestion> questions = new ArrayList<OperateQuestion>();
		questions.add(question);
		Intent intent = new Intent(activity, BrowseOperateQuestionActivity.class);
		intent.putExtra("questions", questions);
		activity.startActivity(intent);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browse_operate_question);
		pager = (ViewPager) findViewById(R.id.pager);
		List<OperateQuestion> questions = (List<OperateQuestion>) getIntent().getSerializableExtra("questions");
		pager.setAdapter(new OperateQuestionPagerAdapter(questions, getSupportFragmentManager()));
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
		// The listener is set after setCurrentItem, so only later page changes reach
		// onPageSelected.
		pager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageSelected(int position) {
		// With freeQuestionCount 3, pages 0 to 2 are free. Selecting page 3 without a valid VIP
		// for the current subject moves the pager back one page and offers activation, which
		// BrowseOperateBackListener handles.
		if (position > AppConfig.freeQuestionCount - 1 && !VipChecker.isVipValid(this, AccountManager.getSubject(this).getId())) {
			pager.setCurrentItem(position - 1);
			DialogUtils.showTwoButtonDialog(this, "提示", getString(R.string.msg_not_vip), "激活", "不激活",
					new BrowseOperateBackListener(this), null);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}

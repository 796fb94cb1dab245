/*
 * The More tab. It wires four entries to a single MoreClickListener and carries out their actions:
 * showing the stored user info, sharing the app through a chooser, running a manual update check
 * and showing an about dialog.
 */
package com.hb.hbdk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hb.hbdk.R;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.ToastUtils;
import com.umeng.update.UmengUpdateAgent;

public class MoreFragment extends StandardNavFragment{
	/**
	 * One instance serves all four entries and routes each click by view id.
	 */
	private View.OnClickListener clickListener = new MoreClickListener(this);

	/**
	 * manualUpdateCheck is set before forcing the check. UpdateResponseListener shows its "already
	 * latest" or timeout toasts only while the flag is set, and it clears the flag after each
	 * response.
	 */
	final void checkUpdate() {
		((MainActivity)activity).manualUpdateCheck = true;
		// Toast text means "checking, please wait".
		ToastUtils.show(activity, "检查中，请稍后...");
		UmengUpdateAgent.forceUpdate(activity);
	}

	final void shareApp() {
		// A plain-text ACTION_SEND intent carries a subject line and a body with contact details.
		// It is wrapped in a chooser so the user picks the target app.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "海贝易考通");
		intent.putExtra(Intent.EXTRA_TEXT,
				"海贝易考通，通过考试的利器\n微信公共平台：计算机培训中心\nQQ：100000000\n邮箱：contact@mail.example\n下载地址：http://download.example/app.apk");
		// NEW_TASK starts the chosen app in its own task.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(Intent.createChooser(intent, "分享"));
	}

	final void openUserInfo() {
		// The states are read on a background thread. UserInfoTask builds and shows the dialog
		// once they are loaded.
		new UserInfoTask(this).execute();
	}

	protected void showAbout() {
		DialogUtils.showMessageDialog(activity, "关于",
				"　　海贝易考通，由具有多年教学经验的团队开发。可用于计算机等级考试的二级VFP、C语言等科目的模拟练习。内含精准题库，用户可按知识点进行练习，也可按模拟试卷进行模拟考试。\n　　另外，海贝易考通具有强大的搜索功能，可以对选择题及上机操作题进行方便快速的查找，随时查看每道题的详尽解析，还有错题库强化学习更方便！是广大计算机等级考试考生学习的必备软件。\n　　郑重提示：此软件只适用于平时练习，快速提高学习能力。切勿带入考场作弊！否则后果自负！\n　　QQ：100000000\n　　邮箱：contact@mail.example\n　　微信公共平台：计算机培训中心");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.frag_more, null);
		// All four entries share the one listener, which tells them apart by these ids.
		v.findViewById(R.id.self).setOnClickListener(clickListener);
		v.findViewById(R.id.share).setOnClickListener(clickListener);
		v.findViewById(R.id.check).setOnClickListener(clickListener);
		v.findViewById(R.id.about).setOnClickListener(clickListener);
		return v;
	}
	
}

/*
 * Acts as the entry screen: on first run it shows a loading view and unpacks the bundled database,
 * otherwise it starts a data sync when a network is available or goes to the main screen after a
 * delay. One load callback per synced data kind is built with this activity, and the sync starts
 * with the subject callback. The main screen receives the message field as it stands when
 * launched.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.entity.ProblemSet;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.api.entity.Vip;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.api.task.tasks.SyncDataTask;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.common.NetworkChecker;

public class SplashScreenActivity extends Activity {
	/**
	 * Starts empty and is handed to the main screen on launch.
	 */
	String message = "";
	View loadingView;
	ProgressBar progressBar;
	TextView displayText;
	LoadCallback<Subject> subjectCallback = new SubjectSyncCallback(this);
	LoadCallback<OperateQuestion> operateQuestionCallback = new OperateQuestionSyncCallback(this);
	LoadCallback<KnowledgePoint> knowledgePointCallback = new KnowledgePointSyncCallback(this);
	LoadCallback<ChoiceQuestion> choiceQuestionCallback = new ChoiceQuestionSyncCallback(this);
	LoadCallback<ProblemSet> problemSetCallback = new ProblemSetSyncCallback(this);
	LoadCallback<String> imageCallback = new ImageSyncCallback(this);
	LoadCallback<Vip> vipCallback = new VipSyncCallback(this);

	final void goToMain(boolean slow) {
		if (slow) {
			// The handler binds to the calling thread's looper, and the launch runs there 2000 ms
			// later.
			Handler handler = new Handler();
			handler.postDelayed(new LaunchMainRunnable(this), 2000);
		} else {
			MainActivity.launch(this, message);
			// Finishing keeps the splash screen out of the back stack.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		loadingView = findViewById(R.id.loading);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		displayText = (TextView) findViewById(R.id.display);

		boolean unpacked = AccountManager.isDatabaseCopied(this);
		if (!unpacked) {
			loadingView.setVisibility(View.VISIBLE);
			new UnzipDataTask(this, this).execute();
		} else {
			if (NetworkChecker.isNetworkAvailable(this)) {
				// 当前有网络，进行数据同步操作
				Log.debug("SplashScreenActivity", "==========当前有网络，进行数据同步操作==========");
				new SyncDataTask(this, subjectCallback).execute();
			} else {
				Log.debug("SplashScreenActivity", "==========当前无网络，直接浏览本地数据==========");
				// Without a network no sync runs and local data is opened after the delay.
				goToMain(true);
			}
		}
	}
}

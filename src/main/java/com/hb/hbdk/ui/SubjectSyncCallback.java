/*
 * Subject step, the first callback in the splash sync chain. On success it starts the summary
 * message with the subject count, sets the progress to 2, and starts the operate-question sync.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.api.task.tasks.SyncOperateQuestionsTask;
import com.hb.hbdk.common.Log;

import java.util.List;

class SubjectSyncCallback extends BaseSyncCallback<Subject> {
    SubjectSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在同步科目...");

        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始同步科目==========");
    }

    @Override
    public void onLoadSuccess(List<Subject> subjects) {
        activity.progressBar.setProgress(2);
        // Assigned rather than appended, so the message starts fresh at this first step.
        activity.message = "同步科目数量　：" + (subjects == null ? 0 : subjects.size());

        Log.info(SplashScreenActivity.class.getSimpleName(), String.format("==========同步科目成功(%d条)==========", subjects == null ? 0 : subjects.size()));

        new SyncOperateQuestionsTask(activity, activity.operateQuestionCallback).execute();
    }
}

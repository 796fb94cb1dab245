/*
 * Operate-question step of the splash sync chain. On start it shows the loading view and a status
 * text. On success it adds the count to the summary message, sets the progress to 3, and starts
 * the knowledge-point sync.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.task.tasks.SyncKnowledgePointsTask;
import com.hb.hbdk.common.Log;

import java.util.List;

class OperateQuestionSyncCallback extends BaseSyncCallback<OperateQuestion> {
    OperateQuestionSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在同步操作题...");

        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始同步操作题==========");
    }

    @Override
    public void onLoadSuccess(List<OperateQuestion> operateQuestions) {
        // 3 comes after the subject step's 2 and before the knowledge-point step's 4.
        activity.progressBar.setProgress(3);
        // Appended rather than assigned, so the subject line set earlier is kept. A null list
        // shows as 0.
        activity.message += "\n同步操作题数量：" + (operateQuestions == null ? 0 : operateQuestions.size());

        Log.info(SplashScreenActivity.class.getSimpleName(), String.format("==========同步操作题成功(%d条)==========", operateQuestions == null ? 0 : operateQuestions.size()));

        // This runs only on success; the inherited failure handler goes straight to the main
        // screen instead.
        new SyncKnowledgePointsTask(activity, activity.knowledgePointCallback).execute();
    }
}

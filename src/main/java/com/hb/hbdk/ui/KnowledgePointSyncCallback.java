/*
 * Knowledge-point step of the splash sync chain. On start it shows the loading view and a status
 * text. On success it adds the count to the summary message, sets the progress bar, and starts the
 * choice-question sync.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.task.tasks.SyncChoiceQuestionsTask;
import com.hb.hbdk.common.Log;

import java.util.List;

class KnowledgePointSyncCallback extends BaseSyncCallback<KnowledgePoint> {
    KnowledgePointSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在同步知识点...");

        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始同步知识点==========");
    }

    @Override
    public void onLoadSuccess(List<KnowledgePoint> knowledgePoints) {
        // 4 follows the operate-question step's 3 and comes before the choice-question step's 5.
        activity.progressBar.setProgress(4);
        // Appended with a leading newline, so each step adds its own line to the text that
        // MainActivity receives. A null list shows as 0.
        activity.message += "\n同步知识点数量：" + (knowledgePoints == null ? 0 : knowledgePoints.size());

        Log.info(SplashScreenActivity.class.getSimpleName(), String.format("==========同步知识点成功(%d条)==========", knowledgePoints == null ? 0 : knowledgePoints.size()));

        // The chain goes on only from the success path; a failure goes straight to the main
        // screen.
        new SyncChoiceQuestionsTask(activity, activity.choiceQuestionCallback).execute();
    }
}

/*
 * Choice-question step of the splash sync chain. On start it shows the loading view and a status
 * text. On success it adds the count to the summary message, moves the progress bar, and starts
 * the problem-set sync.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.api.task.tasks.SyncProblemSetsTask;
import com.hb.hbdk.common.Log;

import java.util.List;

class ChoiceQuestionSyncCallback extends BaseSyncCallback<ChoiceQuestion> {
    ChoiceQuestionSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在同步选择题...");

        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始同步选择题==========");
    }

    @Override
    public void onLoadSuccess(List<ChoiceQuestion> choiceQuestions) {
        // 5 marks this step. The knowledge-point step before it sets 4, and the problem-set step
        // after it sets 6.
        activity.progressBar.setProgress(5);
        // A null list counts as 0, so the summary line is still added.
        activity.message += "\n同步选择题数量：" + (choiceQuestions == null ? 0 : choiceQuestions.size());

        Log.info(SplashScreenActivity.class.getSimpleName(), String.format("==========同步选择题成功(%d条)==========", choiceQuestions == null ? 0 : choiceQuestions.size()));

        // The next task starts only after this one succeeds, which keeps the syncs in strict
        // order.
        new SyncProblemSetsTask(activity, activity.problemSetCallback).execute();
    }
}

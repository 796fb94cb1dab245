/*
 * Loads choice questions for the browsing activity off the UI thread and renders them as one HTML
 * page in its WebView. loadInBackground queries the database, and onLoaded passes the list to
 * showQuestions.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;
import com.hb.hbdk.common.HtmlBuilder;

import java.util.List;

class LoadChoiceQuestionsTask extends AsyncLoadTask<Void, List<ChoiceQuestion>> {
    final BrowseChoiceQuestionActivity activity;

    LoadChoiceQuestionsTask(BrowseChoiceQuestionActivity activity) {
        this.activity = activity;
    }

    protected List<ChoiceQuestion> loadQuestions(Void... params) {
        // mode 0 treats sourceId as a problem-set id, and any other mode treats it as a
        // knowledge-point id. For example, mode 0 with sourceId 12 reads problem set 12, while
        // mode 1 reads knowledge point 12.
        return activity.mode == 0 ?
                DatabaseReader.loadChoiceQuestionsByProblemSet(activity, activity.sourceId) :
                DatabaseReader.loadChoiceQuestionsByPoint(activity, activity.sourceId);
    }

    public void showQuestions(List<ChoiceQuestion> questions) {
        // A null result leaves the WebView unchanged. An empty list is still built into HTML and
        // loaded.
        if (questions != null) {
            this.activity.webView.loadDataWithBaseURL(null, HtmlBuilder.build(questions, false), "text/html", "UTF-8", null);
        }
    }

    @Override
    protected List<ChoiceQuestion> loadInBackground(Void... params) {
        return loadQuestions(params);
    }

    @Override
    public void onLoaded(List<ChoiceQuestion> result) {
        showQuestions(result);
    }
}

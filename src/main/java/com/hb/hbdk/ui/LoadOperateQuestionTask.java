/*
 * Reads one operate question off the UI thread, by the id of the fragment's question, and shows
 * its stored HTML in the fragment's WebView. The fragment's question must be set before execute,
 * because its id is read in the background.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.database.DatabaseReader;
import com.hb.hbdk.common.AsyncLoadTask;

class LoadOperateQuestionTask extends AsyncLoadTask<Void, OperateQuestion> {
    final OperateQuestionPageFragment fragment;

    LoadOperateQuestionTask(OperateQuestionPageFragment fragment) {
        this.fragment = fragment;
    }

    protected OperateQuestion loadQuestion(Void... params) {
        return DatabaseReader.loadOperateQuestion(fragment.getActivity(), fragment.question.getId());
    }

    public void showQuestion(OperateQuestion question) {
        // A null result leaves the WebView showing whatever it had before.
        if (question != null) {
            this.fragment.webView.loadDataWithBaseURL(null, question.getQuestionContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    protected OperateQuestion loadInBackground(Void... params) {
        return loadQuestion(params);
    }

    @Override
    public void onLoaded(OperateQuestion result) {
        showQuestion(result);
    }
}

/*
 * Runnable that saves the given question id as a wrong question through DatabaseReader. It uses
 * the bridge's activity as the context and does nothing else.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.database.DatabaseReader;

class BrowseChoiceActionRunnable implements Runnable {
    final BrowseChoiceQuestionActivity.Android bridge;
    private final long questionId;

    BrowseChoiceActionRunnable(BrowseChoiceQuestionActivity.Android bridge, long questionId) {
        this.bridge = bridge;
        this.questionId = questionId;
    }

    @Override
    public void run() {
        DatabaseReader.addWrongQuestion(bridge.activity, questionId);
    }
}

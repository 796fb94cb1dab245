/*
 * Exit button of the answer-statistics dialog. It closes the choice-question activity, which it
 * reaches through the owning chrome client.
 */
package com.hb.hbdk.ui;

import android.view.View;

class ExitQuizClickListener implements View.OnClickListener {
    final BrowseChoiceChromeClient chromeClient;

    ExitQuizClickListener(BrowseChoiceChromeClient chromeClient) {
        this.chromeClient = chromeClient;
    }

    @Override
    public void onClick(View v) {
        chromeClient.activity.finish();
    }
}

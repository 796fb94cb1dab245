/*
 * Passes WebView load progress to the searched-question activity's progress indicator. The 0–100
 * value is multiplied by 100, so 30 becomes 3000.
 */
package com.hb.hbdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BrowseSearchedChromeClient extends WebChromeClient {
    final BrowseSearchedChoiceQuestionActivity activity;

    BrowseSearchedChromeClient(BrowseSearchedChoiceQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.setSupportProgress(newProgress * 100);
    }
}

/*
 * WebChromeClient for the choice-question page. It turns a JavaScript alert into a two-button
 * answer-statistics dialog, and it passes page load progress to the activity's progress indicator.
 */
package com.hb.hbdk.ui;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.hb.hbdk.common.DialogUtils;

class BrowseChoiceChromeClient extends WebChromeClient {
    final BrowseChoiceQuestionActivity activity;

    BrowseChoiceChromeClient(BrowseChoiceQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DialogUtils.showTwoButtonDialog(activity, "答题统计", message, "继续答题", "退出答题", null,
                new ExitQuizClickListener(this));
        // The alert is confirmed at once so the page script goes on. Returning true tells WebView
        // that this code handled the alert.
        result.confirm();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // WebView reports progress from 0 to 100, and it is multiplied by 100 for the support
        // progress scale. For example, 50 becomes 5000.
        activity.setSupportProgress(newProgress * 100);
    }
}

/*
 * Reports an operate-question page's WebView load progress to the host activity. The host must be
 * a SherlockFragmentActivity or the cast throws. The 0–100 value is multiplied by 100 for the
 * support progress scale.
 */
package com.hb.hbdk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.actionbarsherlock.app.SherlockFragmentActivity;

class OperateQuestionChromeClient extends WebChromeClient {
    final OperateQuestionPageFragment fragment;

    OperateQuestionChromeClient(OperateQuestionPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        ((SherlockFragmentActivity)fragment.getActivity()).setSupportProgress(newProgress * 100);
    }
}

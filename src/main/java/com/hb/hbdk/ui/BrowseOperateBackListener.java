/*
 * Click listener that sets RESULT_OK on the operate-question activity and then closes it. The
 * result is set before finish so that it is delivered to the caller.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.view.View;

class BrowseOperateBackListener implements View.OnClickListener {
    final BrowseOperateQuestionActivity activity;

    BrowseOperateBackListener(BrowseOperateQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}

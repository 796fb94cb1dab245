/*
 * Cancel button of the mobile-data prompt. It skips the image and VIP steps, moves the progress
 * bar to 7 as the image step would, and opens the main screen.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.common.Log;

class MobileSyncCancelListener implements View.OnClickListener {
    final ProblemSetSyncCallback owner;

    MobileSyncCancelListener(ProblemSetSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.info(SplashScreenActivity.class.getSimpleName(), "==========手机网络，取消同步更新图片==========");
        owner.activity.progressBar.setProgress(7);
        owner.activity.goToMain(false);
    }
}

/*
 * Confirm button of the mobile-data prompt. It starts the image sync anyway, with the splash
 * activity's image callback, so the chain goes on to VIP fetching.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.task.tasks.SyncImagesTask;
import com.hb.hbdk.common.Log;

class MobileSyncConfirmListener implements View.OnClickListener {
    final ProblemSetSyncCallback owner;

    MobileSyncConfirmListener(ProblemSetSyncCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Log.info(SplashScreenActivity.class.getSimpleName(), "==========使用手机网络同步更新图片==========");
        new SyncImagesTask(owner.activity, owner.activity.imageCallback).execute();
    }
}

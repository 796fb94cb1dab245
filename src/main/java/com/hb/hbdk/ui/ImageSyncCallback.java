/*
 * Image step of the splash sync chain. On start it shows the loading text. On success it adds the
 * image count to the summary, sets the progress to 7, and fetches VIP data next.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.vip.task.FetchVipTask;
import com.hb.hbdk.common.Log;

import java.util.List;

class ImageSyncCallback extends BaseSyncCallback<String> {
    ImageSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在同步图片...");

        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始同步图片==========");
    }

    @Override
    public void onLoadSuccess(List<String> images) {
        // 7 is also the value the cancel button of the mobile-data prompt sets, so both paths
        // leave the bar at the same point.
        activity.progressBar.setProgress(7);
        activity.message += "\n同步图片数量　：" + (images == null ? 0 : images.size());

        Log.info(SplashScreenActivity.class.getSimpleName(), String.format("==========同步图片成功(%d枚)==========", images == null ? 0 : images.size()));

        // VIP fetching comes last, and VipSyncCallback then opens the main screen.
        new FetchVipTask(activity, activity.vipCallback).execute();
    }
}

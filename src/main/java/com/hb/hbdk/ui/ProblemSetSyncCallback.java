/*
 * Problem-set step of the splash sync chain. On success it adds the count to the summary and sets
 * the progress to 6. Then it either starts the image sync directly or, on a mobile connection,
 * asks first.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.api.entity.ProblemSet;
import com.hb.hbdk.api.task.tasks.SyncImagesTask;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.common.NetworkChecker;

import java.util.List;

class ProblemSetSyncCallback extends BaseSyncCallback<ProblemSet> {
    ProblemSetSyncCallback(SplashScreenActivity activity) {
        super(activity);
    }

    @Override
    public void onLoadStart() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在同步成套题...");

        Log.info(SplashScreenActivity.class.getSimpleName(), "==========开始同步套题==========");
    }

    @Override
    public void onLoadSuccess(List<ProblemSet> problemSets) {
        activity.progressBar.setProgress(6);
        activity.message += "\n同步套题数量　：" + (problemSets == null ? 0 : problemSets.size());

        Log.info(SplashScreenActivity.class.getSimpleName(), String.format("==========同步成套题成功(%d条)==========", problemSets == null ? 0 : problemSets.size()));

        // On a mobile connection the image download waits for the user. Confirm starts it through
        // MobileSyncConfirmListener, and cancel goes to the main screen through
        // MobileSyncCancelListener.
        if(NetworkChecker.getInstance(activity).isMobile) {
            // The two null labels leave the button texts to DialogUtils. The listeners receive
            // this callback so they can reach the splash activity.
            DialogUtils.showTwoButtonDialog(activity, "提示", "即将下载大量图片数据，会消耗大量手机流量，建议使用wiff进行下载。继续下载请按确定，取消本次下载请按取消",
                    null, null, new MobileSyncConfirmListener(this), new MobileSyncCancelListener(this));
        } else {
            // On any other connection the images sync at once, and the chain then goes on to VIP
            // fetching.
            new SyncImagesTask(activity, activity.imageCallback).execute();
        }
    }
}

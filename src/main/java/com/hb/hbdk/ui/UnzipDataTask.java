/*
 * First stage of splash startup. It unzips the bundled local data on a background thread, saves
 * whether that worked, and then either starts the data sync whose callback chain begins with
 * subjects, or shows an error and closes the splash screen.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.task.tasks.SyncDataTask;
import com.hb.hbdk.database.DataUnzipper;
import com.hb.hbdk.common.BaseTask;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.common.ToastUtils;

class UnzipDataTask extends BaseTask<Void, Void, Boolean> {
    final SplashScreenActivity activity;
    Context context;

    public UnzipDataTask(SplashScreenActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    protected Boolean unzipLocalData(Void... params) {
        return DataUnzipper.unzip(activity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        activity.loadingView.setVisibility(View.VISIBLE);
        activity.displayText.setText("正在解压本地数据...");
    }

    protected void onUnzipFinished(Boolean successful) {
        // The flag is saved before the branch, so a failure is recorded as well.
        AccountManager.setDatabaseCopied(activity, successful);

        if (successful) {
            activity.progressBar.setProgress(1);
            Log.info(SplashScreenActivity.class.getSimpleName(), "==========初始化本地数据成功==========");

            // The separately passed context is used for the sync task, while callbacks reach the
            // splash activity through subjectCallback.
            new SyncDataTask(context, activity.subjectCallback).execute();
        } else {
            Log.warn(SplashScreenActivity.class.getSimpleName(), "==========初始化本地数据失败==========");
            // The bar is reset to 0 so it does not suggest any progress.
            activity.progressBar.setProgress(0);
            ToastUtils.show(context, "解压本地数据出错，请检查SD卡后重启应用");
            // The 2000 ms delay leaves the toast visible before FinishActivityRunnable closes the
            // splash activity.
            new Handler().postDelayed(new FinishActivityRunnable(this), 2000);
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onUnzipFinished(result);
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return unzipLocalData(params);
    }
}

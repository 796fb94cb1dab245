/*
 * Shared base for the splash-screen sync callbacks. Any load failure stops the chain and calls
 * goToMain(false) on the splash activity.
 */
package com.hb.hbdk.ui;

import com.hb.hbdk.api.task.LoadCallback;

import java.util.List;

abstract class BaseSyncCallback<T> implements LoadCallback<T> {
    final SplashScreenActivity activity;

    BaseSyncCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailure(List<T> list) {
        activity.goToMain(false);
    }
}

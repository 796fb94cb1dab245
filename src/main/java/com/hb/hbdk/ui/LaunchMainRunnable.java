/*
 * Opens MainActivity with the splash screen's sync summary, then finishes the splash activity.
 */
package com.hb.hbdk.ui;

class LaunchMainRunnable implements Runnable {
    final SplashScreenActivity activity;

    LaunchMainRunnable(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.launch(activity, activity.message);
        activity.finish();
    }
}

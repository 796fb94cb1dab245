/*
 * Closes the UnzipDataTask's splash activity. It is posted with a delay after unzipping fails.
 */
package com.hb.hbdk.ui;

class FinishActivityRunnable implements Runnable {
    final UnzipDataTask task;

    FinishActivityRunnable(UnzipDataTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.finish();
    }
}

/*
 * Runs on a separate thread to show the uncaught-error toast. It prepares and runs its own looper
 * so the toast can be shown off the UI thread until the process is killed.
 */
package com.hb.hbdk;

import android.os.Looper;

import com.hb.hbdk.common.ToastUtils;

class ExceptionReporter extends Thread {

    final ApiException exception;

    ExceptionReporter(ApiException exception) {
        this.exception = exception;
    }

    @Override
    public void run() {
        Looper.prepare();
        ToastUtils.show(exception.mContext, exception.mContext.getString(R.string.err_uncaught));
        Looper.loop();
        
    }


}

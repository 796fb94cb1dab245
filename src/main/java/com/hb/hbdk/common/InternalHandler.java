/*
 * Runs on its looper's thread and dispatches on msg.what: 1 calls finish with data[0] as the
 * result, 2 passes the whole data array to onProgressUpdate, and any other code is ignored.
 */
package com.hb.hbdk.common;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches results and progress updates posted by {@link BaseTask}.
 * 
 */
class InternalHandler extends Handler {

    @SuppressWarnings("unchecked")
	@Override
    public void handleMessage(Message msg) {
        @SuppressWarnings("rawtypes")
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case 1: // result
                result.task.finish(result.data[0]);
                break;
            case 2: // progress update
                result.task.onProgressUpdate(result.data);
                break;
        }
    }
}

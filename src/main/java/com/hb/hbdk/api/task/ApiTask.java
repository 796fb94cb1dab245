/*
 * Base for sync tasks that deliver a list to a LoadCallback. Start is reported only when a network
 * is available; otherwise a toast is shown and the task is cancelled. An ApiException published
 * from the background step is shown as a toast and also cancels the task. Cancellation reports
 * onLoadFailure with whatever result exists.
 */
package com.hb.hbdk.api.task;

import android.content.Context;
import android.widget.Toast;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.common.BaseTask;
import com.hb.hbdk.common.NetworkChecker;

import java.util.List;

public abstract class ApiTask<T> extends BaseTask<Void, ApiException, List<T>> {

	protected Context context;
    protected LoadCallback<T> callback;

    public ApiTask(Context context, LoadCallback<T> callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if(!NetworkChecker.isNetworkAvailable(context)) {
            Toast.makeText(context, "无可用网络连接", Toast.LENGTH_LONG).show();
            cancel(true);
        } else {
            callback.onLoadStart();
        }
    }

    @Override
    protected void onPostExecute(List<T> result) {
        callback.onLoadSuccess(result);
    }

    @Override
    protected void onProgressUpdate(ApiException... values) {
        super.onProgressUpdate(values);
        // Only the first published exception is shown.
        values[0].showError(context);
        cancel(true);
    }

    @Override
    protected void onCancelled(List<T> result) {
        super.onCancelled(result);
        callback.onLoadFailure(result);
    }

}

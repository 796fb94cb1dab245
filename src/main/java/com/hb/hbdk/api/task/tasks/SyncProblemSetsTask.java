/*
 * Downloads problem sets newer than the stored maximum id, 32 before the first sync, and saves
 * them. The first returned item's getMaxId replaces the stored id before the rows go to the
 * database.
 */
package com.hb.hbdk.api.task.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.entity.ProblemSet;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class SyncProblemSetsTask extends ApiTask<ProblemSet> {

    public SyncProblemSetsTask(Context context, LoadCallback<ProblemSet> callback) {
        super(context, callback);
    }

    @Override
    protected List<ProblemSet> doInBackground(Void... params) {
        List<ProblemSet> result = null;
        long maxId = AccountManager.getProblemSetMaxId(context);
        try {
            String json = ApiClient.fetchById(context, "http://quiz-server.example/problemset.json", maxId);
            Log.info("SyncProblemSetTask", json);
            if (!TextUtils.isEmpty(json)) {
                result = ApiClient.parseJsonList(json, new ProblemSetTypeToken().getType());
                // With an empty list the stored id and database stay unchanged, and the empty list
                // is passed to onLoadSuccess.
                if(result != null && result.size() > 0) {
                	AccountManager.setProblemSetMaxId(context,result.get(0).getMaxId());
                    DatabaseWriter.saveProblemSets(context, result);
                }
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            // A failed fetch or parse leaves result null, and ApiTask shows the error and cancels.
            publishProgress(ex);
        }
        return result;
    }


}

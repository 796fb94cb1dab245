/*
 * Downloads knowledge points newer than the highest id in the QL_KNOWLEDGEPOINT table and saves
 * them. Since the starting id is read back from the table, saving the rows is all that advances
 * the next sync.
 */
package com.hb.hbdk.api.task.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class SyncKnowledgePointsTask extends ApiTask<KnowledgePoint> {

    public SyncKnowledgePointsTask(Context context, LoadCallback<KnowledgePoint> callback) {
        super(context, callback);
    }

    @Override
    protected List<KnowledgePoint> doInBackground(Void... params) {
        List<KnowledgePoint> result = null;
        long maxId = DatabaseWriter.queryMaxId(context, "QL_KNOWLEDGEPOINT");
        try {
            String json = ApiClient.fetchById(context, "http://quiz-server.example/knowledge.json", maxId);
            Log.info("SyncKnowledgePointTask", json);
            if (!TextUtils.isEmpty(json)) {
                result = ApiClient.parseJsonList(json, new KnowledgePointTypeToken().getType());
                // An empty or null list saves nothing and still reaches onLoadSuccess as the task
                // result.
                if (result != null && result.size() > 0) {
                    DatabaseWriter.saveKnowledgePoints(context, result);
                }
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            // Result stays null here; the error is toasted and the task cancelled.
            publishProgress(ex);
        }
        return result;
    }


}

/*
 * Downloads subjects newer than the highest id already in the QL_SUBJECT table and saves them.
 * Unlike the question tasks, the starting id comes from the database via
 * DatabaseWriter.queryMaxId. Because of that, no preference needs updating after a save.
 */
package com.hb.hbdk.api.task.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class SyncDataTask extends ApiTask<Subject> {

    public SyncDataTask(Context context, LoadCallback<Subject> callback) {
        super(context, callback);
    }

    @Override
    protected List<Subject> doInBackground(Void... params) {
        List<Subject> result = null;
        long maxId = DatabaseWriter.queryMaxId(context, "QL_SUBJECT");
        try {
            String json = ApiClient.fetchById(context, "http://quiz-server.example/subject.json", maxId);
            Log.info("SyncSubjectTask", json);
            if (!TextUtils.isEmpty(json)) {
                result = ApiClient.parseJsonList(json, new SubjectTypeToken().getType());
                if (result != null && result.size() > 0) {
                	DatabaseWriter.saveSubjects(context, result);
                }
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            // On a fetch or parse failure result stays null, and the published error is shown as a
            // toast and cancels the task.
            publishProgress(ex);
        }
        return result;
    }


}

/*
 * Downloads operate questions newer than the stored maximum id and saves them. The id from
 * AccountManager, 356 if none was saved, is sent as ?id= to opration.json. The first returned
 * item's getMaxId becomes the next starting id and is written before the rows are saved.
 */
package com.hb.hbdk.api.task.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class SyncOperateQuestionsTask extends ApiTask<OperateQuestion> {

    public SyncOperateQuestionsTask(Context context, LoadCallback<OperateQuestion> callback) {
        super(context, callback);
    }

    @Override
    protected List<OperateQuestion> doInBackground(Void... params) {
        List<OperateQuestion> result = null;
        long maxId = AccountManager.getOperateQuestionMaxId(context);
        try {
            String json = ApiClient.fetchById(context, "http://quiz-server.example/opration.json", maxId);
            Log.info("SyncOperateQuestionTask", json);
            if (!TextUtils.isEmpty(json)) {
                result = ApiClient.parseJsonList(json, new OperateQuestionTypeToken().getType());
                // Only the first element's getMaxId is read, so the order of the rest does not
                // affect the stored id.
                if (result != null && result.size() > 0) {
                	AccountManager.setOperateQuestionMaxId(context, result.get(0).getMaxId());
                    DatabaseWriter.saveOperateQuestions(context, result);
                }
            }
        } catch (ApiException ex) {
            ex.printStackTrace();
            // Result stays null, and the toast and cancel come from ApiTask.
            publishProgress(ex);
        }
        return result;
    }


}

/*
 * Downloads choice questions newer than the stored maximum id and saves them to the database. The
 * id from AccountManager is sent as ?id=. The first returned item's getMaxId becomes the next
 * starting id and is stored before the rows are saved.
 */
package com.hb.hbdk.api.task.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.ApiException;
import com.hb.hbdk.api.ApiClient;
import com.hb.hbdk.api.entity.ChoiceQuestion;
import com.hb.hbdk.api.task.ApiTask;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.Log;
import com.hb.hbdk.database.DatabaseWriter;

import java.util.List;

public class SyncChoiceQuestionsTask extends ApiTask<ChoiceQuestion> {

    public SyncChoiceQuestionsTask(Context context, LoadCallback<ChoiceQuestion> callback) {
        super(context, callback);
    }

    @Override
    protected List<ChoiceQuestion> doInBackground(Void... params) {
        List<ChoiceQuestion> result = null;
        long maxId = AccountManager.getChoiceQuestionMaxId(context);
        try {
            String json = ApiClient.fetchById(context, "http://quiz-server.example/choice.json", maxId);
            Log.info("SyncChoiceQuestionTask", json);
            if (!TextUtils.isEmpty(json)) {
                result = ApiClient.parseJsonList(json, new ChoiceQuestionTypeToken().getType());
                // An empty list leaves the stored id unchanged, so the next sync repeats the same
                // request; e.g. with no saved id, 1581 is sent again.
                if (result != null && result.size() > 0) {
                    AccountManager.setChoiceQuestionMaxId(context,result.get(0).getMaxId());
                    DatabaseWriter.saveChoiceQuestions(context, result);
                }
            }
        } catch (ApiException e) {
            e.printStackTrace();
            // Hands the error to onProgressUpdate, which shows it and cancels; result stays null
            // when fetching or parsing failed.
            publishProgress(e);
        }
        return result;
    }


}

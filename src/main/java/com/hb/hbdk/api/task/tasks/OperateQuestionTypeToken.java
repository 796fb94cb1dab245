/*
 * Captures List<OperateQuestion> as a runtime Type for Gson list parsing.
 */
package com.hb.hbdk.api.task.tasks;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.OperateQuestion;

import java.util.List;

class OperateQuestionTypeToken extends TypeToken<List<OperateQuestion>> {
}

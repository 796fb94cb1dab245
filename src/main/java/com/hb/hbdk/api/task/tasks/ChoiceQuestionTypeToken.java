/*
 * Captures List<ChoiceQuestion> as a runtime Type for Gson list parsing.
 */
package com.hb.hbdk.api.task.tasks;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.ChoiceQuestion;

import java.util.List;

class ChoiceQuestionTypeToken extends TypeToken<List<ChoiceQuestion>> {
}

package com.hb.hbdk.api.task.tasks;

import com.google.gson.c.a;
import com.hb.hbdk.api.entity.ChoiceQuestion;

import java.util.List;

class ChoiceQuestionTypeToken extends a<List<ChoiceQuestion>> {
}

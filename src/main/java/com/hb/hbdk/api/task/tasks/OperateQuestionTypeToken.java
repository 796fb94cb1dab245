package com.hb.hbdk.api.task.tasks;

import com.google.gson.c.a;
import com.hb.hbdk.api.entity.OperateQuestion;

import java.util.List;

class OperateQuestionTypeToken extends a<List<OperateQuestion>> {
}

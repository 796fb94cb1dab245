package com.hb.hbdk.api.task.tasks;

import com.google.gson.c.a;
import com.hb.hbdk.api.entity.ProblemSet;

import java.util.List;

class ProblemSetTypeToken extends a<List<ProblemSet>> {
}

package com.hb.hbdk.api.task.tasks;

import com.google.gson.c.a;
import com.hb.hbdk.api.entity.Subject;

import java.util.List;

class SubjectTypeToken extends a<List<Subject>> {
}

package com.hb.hbdk.api.task.tasks;

import com.google.gson.c.a;
import com.hb.hbdk.api.entity.KnowledgePoint;

import java.util.List;

class KnowledgePointTypeToken extends a<List<KnowledgePoint>> {
}

/*
 * Captures List<KnowledgePoint> as a runtime Type for Gson list parsing.
 */
package com.hb.hbdk.api.task.tasks;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.KnowledgePoint;

import java.util.List;

class KnowledgePointTypeToken extends TypeToken<List<KnowledgePoint>> {
}

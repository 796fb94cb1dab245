/*
 * Captures List<ProblemSet> as a runtime Type for Gson list parsing.
 */
package com.hb.hbdk.api.task.tasks;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.ProblemSet;

import java.util.List;

class ProblemSetTypeToken extends TypeToken<List<ProblemSet>> {
}

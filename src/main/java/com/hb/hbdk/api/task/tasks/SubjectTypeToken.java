/*
 * Captures List<Subject> as a runtime Type for Gson list parsing.
 */
package com.hb.hbdk.api.task.tasks;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.Subject;

import java.util.List;

class SubjectTypeToken extends TypeToken<List<Subject>> {
}

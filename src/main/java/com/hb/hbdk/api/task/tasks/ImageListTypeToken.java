/*
 * Captures List<String> of image file names as a Type for Gson.
 */
package com.hb.hbdk.api.task.tasks;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class ImageListTypeToken extends TypeToken<List<String>>{
}

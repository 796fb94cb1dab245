package com.hb.hbdk.api.task.tasks;

import com.google.gson.c.a;

import java.util.List;

class ImageListTypeToken extends a<List<String>>{
}

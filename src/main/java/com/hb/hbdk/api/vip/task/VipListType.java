/*
 * Uses the same Gson TypeToken pattern for List<Vip>; FetchVipTask uses it to parse activation
 * records.
 */
package com.hb.hbdk.api.vip.task;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.Vip;

import java.util.List;

class VipListType extends TypeToken<List<Vip>>{
	final FetchVipTask task;
	VipListType(FetchVipTask aTask) {
		task = aTask;
	}
}

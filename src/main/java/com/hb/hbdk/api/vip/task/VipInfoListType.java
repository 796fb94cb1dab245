/*
 * Captures List<VipInfo> as a Gson TypeToken subclass, so getType keeps the element type that
 * erasure would otherwise drop.
 */
package com.hb.hbdk.api.vip.task;

import com.google.gson.reflect.TypeToken;
import com.hb.hbdk.api.entity.VipInfo;

import java.util.List;

class VipInfoListType extends TypeToken<List<VipInfo>> {
	final FetchVipInfoTask task;
	VipInfoListType(FetchVipInfoTask aTask) {
		task = aTask;
	}
}

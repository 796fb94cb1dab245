/*
 * Receives only the server_time field of the activation reply; ActivateVipTask saves it with the
 * subject id.
 */
package com.hb.hbdk.api.vip.task;

import com.google.gson.annotations.SerializedName;

class ActivateResponse{
	@SerializedName("server_time")
	String serverTime;
}

/*
 * Holds the VIP offer details fetched by FetchVipInfoTask: a price, an info text, a VIP time and
 * the server's current time. vip_time and server_time are kept as strings exactly as received, and
 * nothing here parses or compares them.
 */
package com.hb.hbdk.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VipInfo implements Serializable{
	private static final long serialVersionUID = -4913068304824956564L;
	/**
	 * 收费金额
	 */
	private float price;
	/**
	 * 信息
	 */
	private String info;
	@SerializedName("vip_time")
	private String vipTime;
	/**
	 * 服务器时间
	 */
	@SerializedName("server_time")
	private String serverTime;
	
	/**
	 * price is a float, so amounts such as 0.1 are stored only approximately.
	 */
	public VipInfo(float price, String info, String vipTime, String serverTime) {
		super();
		this.price = price;
		this.info = info;
		this.vipTime = vipTime;
		this.serverTime = serverTime;
	}
	public String getInfo() {
		return info;
	}
	public float getPrice() {
		return price;
	}
	public String getServerTime() {
		return serverTime;
	}
	public String getVipTime() {
		return vipTime;
	}
	public void setInfo(String info) {
		this.info = info;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}
	public void setVipTime(String vipTime) {
		this.vipTime = vipTime;
	}
	@Override
	public String toString() {
		return "VipInfo [price=" + price + ", info=" + info + ", vipTime="
				+ vipTime + ", serverTime=" + serverTime + "]";
	}
	
}

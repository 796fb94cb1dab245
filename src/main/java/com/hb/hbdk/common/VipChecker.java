/*
 * Decides whether the VIP record cached in the local database for a subject is still usable, and
 * reads the phone's device id from TelephonyManager.
 */
package com.hb.hbdk.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

import com.hb.hbdk.api.entity.Vip;
import com.hb.hbdk.database.DatabaseReader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VipChecker {
	
	public static String getDeviceId2(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		String imei = telephonyManager.getDeviceId();
		return imei;
	}
	
	/**
	 * Returns false when there is no record or when the server-set overtime flag is on. It also
	 * returns false when more than one year has passed since the yyyy-MM-dd activeTime, and in
	 * that case it also expires the record in the database. An activeTime that fails to parse is
	 * only logged, and the VIP then counts as valid.
	 */
	@SuppressLint("SimpleDateFormat")
	public static boolean isVipValid(Context context, long subjectId) {
		boolean isValid = false;
		Vip vip = DatabaseReader.loadVip(context, subjectId);
		if (vip == null) {
			Log.debug("VipUtils", "无该科目vip信息");
		} else {
			Log.debug("VipUtils", "本地缓存vip信息：" + vip.toString());
			
			// vip权限过期(server验证)
			if (vip.isOvertime()) {
				Log.debug("VipUtils", "该科目vip权限过期(server验证)");
				return isValid;
			}
			
			// vip权限过期(local验证)
			String activeTime = vip.getActiveTime();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			try {
				Date date = sdf.parse(activeTime);
				Calendar c = Calendar.getInstance();
				c.setTime(date);
				// Example: an active time thirteen months ago gives an end point one month in the
				// past, so the check below fails.
				c.add(Calendar.YEAR, 1);
				Date now = new Date();
				if (now.getTime() > c.getTimeInMillis()) {
					DatabaseReader.expireVip(context, subjectId);
					Log.debug("VipUtils", "该科目vip权限过期(local验证)");
					return isValid;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			
			isValid = true;
		}
		return isValid;
	}

}

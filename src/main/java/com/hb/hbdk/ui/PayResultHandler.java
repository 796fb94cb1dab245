/*
 * Receives the payment SDK's result callback. On success it takes the user id from the part of the
 * order id after the last '-'. If that user has no valid VIP, it starts activation and shows a
 * purchase dialog, and it then closes the pay view. On failure it shows the returned message.
 */
package com.hb.hbdk.ui;

import android.content.Context;

import com.hb.hbdk.api.vip.task.ActivateVipTask;
import com.hb.hbdk.common.DialogUtils;
import com.hb.hbdk.common.VipChecker;
import com.wanpu.pay.PayConnect;
import com.wanpu.pay.PayResultListener;

class PayResultHandler implements PayResultListener {

	final ActivateVipConfirmActivity activity;

	PayResultHandler(ActivateVipConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPayFinish(Context context, String orderId, int resultCode, String result, int payType, float amount, String name) {
		if (resultCode == 0) {
			// Example: for the order id "x-42", the last '-' is at index 1, so the substring
			// starts at 2 and gives "42". Long.parseLong throws if that tail is not numeric.
			int postion = orderId.lastIndexOf("-");
			if (postion != -1) {
				postion++;
				String substr = orderId.substring(postion);
				long userId = Long.parseLong(substr);
				if (!VipChecker.isVipValid(activity, userId)) {
					new ActivateVipTask(context, activity.activateUserId, activity.price).execute();
					DialogUtils.showConfirmDialog(activity, "提示", "成功购买：" + name, "关闭", new BackClickListener(this));
				}
			}
			// The pay view closes on every success, whether or not activation ran.
			PayConnect.getInstance(activity).closePayView(context);
		} else {
			DialogUtils.showConfirmDialog(activity, "出错提示", result, "关闭", new CloseClickListener(this));
		}
	}
}

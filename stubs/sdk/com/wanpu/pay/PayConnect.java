/*
 * Stand-in for the pay SDK, which is not served: it takes no payment, and every payment is
 * answered as unpaid.
 */
package com.wanpu.pay;

import android.content.Context;

public class PayConnect {

	private static final PayConnect instance = new PayConnect();

	public static PayConnect getInstance(Context context) {
		return instance;
	}

	public void pay(Context context, String orderId, String userId, float price, String goodsName,
			PayResultListener listener) {
		listener.onPayFinish(context, orderId, -1, "未完成支付", 0, price, goodsName);
	}

	public void closePayView(Context context) {
	}
}

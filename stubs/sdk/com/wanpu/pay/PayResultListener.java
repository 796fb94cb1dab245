/*
 * Stand-in for the pay SDK's result listener: resultCode 0 means paid.
 */
package com.wanpu.pay;

import android.content.Context;

public interface PayResultListener {

	void onPayFinish(Context context, String orderId, int resultCode, String result, int payType, float amount, String name);
}

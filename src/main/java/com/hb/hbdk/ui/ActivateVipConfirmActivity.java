/*
 * Shows the VIP offer and starts payment for the subject saved in AccountManager. onCreate binds
 * the views and starts FetchVipInfoTask with an ActivateVipInfoListener on this activity. A tap on
 * the pay button pays only while loaded is true, because onClick reads vipInfo's price. The phone
 * number passed to start is sent with the payment as the user id.
 */
package com.hb.hbdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.hb.hbdk.AccountManager;
import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.VipInfo;
import com.hb.hbdk.api.vip.task.FetchVipInfoTask;
import com.wanpu.pay.PayConnect;

/**
 * 激活VIP确认界面：价格、说明和支付
 */
public class ActivateVipConfirmActivity extends SherlockActivity implements View.OnClickListener {
	Dialog loadingDialog;
	View contentView;
	View errorView;
	TextView titleText;
	TextView priceText;
	TextView infoText;
	boolean loaded;
	VipInfo vipInfo;
	String price;
	String activateUserId;

	public static void start(Activity activity, String phone) {
		Intent intent = new Intent(activity, ActivateVipConfirmActivity.class);
		intent.putExtra("phone", phone);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activate_vip_confirm);
		activateUserId = getIntent().getStringExtra("phone");
		contentView = findViewById(R.id.content);
		errorView = findViewById(R.id.error);
		titleText = (TextView) findViewById(R.id.title);
		priceText = (TextView) findViewById(R.id.price);
		infoText = (TextView) findViewById(R.id.info);
		findViewById(R.id.pay_btn).setOnClickListener(this);
		new FetchVipInfoTask(this, new ActivateVipInfoListener(this)).execute();
	}

	@Override
	public void onClick(View v) {
		if (loaded) {
			// The order id is the current time in milliseconds, a dash, then the subject id. For
			// example, a time of 5000 and subject 7 give 5000-7.
			String orderId = System.currentTimeMillis() + "-" + AccountManager.getSubject(this).getId();
			// Pays vipInfo's price under the user id from the intent. The title text is the item
			// name, and PayResultHandler receives the outcome.
			PayConnect.getInstance(this).pay(this, orderId, activateUserId, vipInfo.getPrice(),
					titleText.getText().toString(), new PayResultHandler(this));
		}
	}
}

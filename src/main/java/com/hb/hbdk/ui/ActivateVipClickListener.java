/*
 * Click handler for the VIP prompt's activate button; it asks the hosting MainActivity to start
 * VIP activation.
 */
package com.hb.hbdk.ui;

import android.view.View;

class ActivateVipClickListener implements View.OnClickListener {

	final OperateQuestionFragment fragment;

	ActivateVipClickListener(OperateQuestionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((MainActivity) fragment.getActivity()).activateVip();
	}
}

/*
 * Drives the VIP activation screen through one load: a start shows a loading dialog and hides both
 * content and error views, and a finish dismisses that dialog and shows either the error view or
 * the content filled from a VIP record. It writes straight into the activity's fields, so the
 * activity's views must be found before loading starts.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.AccountManager;
import com.hb.hbdk.api.entity.VipInfo;
import com.hb.hbdk.api.task.LoadCallback;
import com.hb.hbdk.common.DialogUtils;

import java.util.List;

class ActivateVipInfoListener implements LoadCallback<VipInfo> {
	final ActivateVipConfirmActivity activity;

	ActivateVipInfoListener(ActivateVipConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadFailure(List<VipInfo> vipInfos) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		activity.errorView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadStart() {
		activity.loadingDialog = DialogUtils.showLoadingDialog(activity, "获取激活VIP信息中...");
		activity.contentView.setVisibility(View.GONE);
		activity.errorView.setVisibility(View.GONE);
	}

	@Override
	public void onLoadSuccess(List<VipInfo> vipInfos) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		// A null or empty list is treated like a failure, and only the first record is used.
		if (vipInfos != null && vipInfos.size() > 0) {
			activity.loaded = true;
			activity.vipInfo = vipInfos.get(0);
			activity.titleText.setText("【"
					+ AccountManager.getSubject(activity).getSubjectName()
					+ "】VIP");
			activity.priceText.setText(activity.vipInfo.getPrice() + "元");
			activity.infoText.setText(activity.vipInfo.getInfo());
			activity.price = activity.vipInfo.getPrice() + "";
			activity.contentView.setVisibility(View.VISIBLE);
		} else {
			activity.errorView.setVisibility(View.VISIBLE);
		}
	}

}

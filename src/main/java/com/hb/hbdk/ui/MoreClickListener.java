/*
 * One shared click handler for the four entries of the More screen. It dispatches on the clicked
 * view's id to the matching MoreFragment action and ignores any other id.
 */
package com.hb.hbdk.ui;

import android.view.View;

import com.hb.hbdk.R;

class MoreClickListener implements View.OnClickListener {

	final MoreFragment fragment;

	MoreClickListener(MoreFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.self:
			fragment.openUserInfo();
			break;
		case R.id.share:
			fragment.shareApp();
			break;
		case R.id.check:
			fragment.checkUpdate();
			break;
		case R.id.about:
			fragment.showAbout();
			break;
		}
	}
}

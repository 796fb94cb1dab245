/*
 * Click listener that closes the PayResultHandler's activity, the same as BackClickListener does.
 */
package com.hb.hbdk.ui;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PayResultHandler owner;

    CloseClickListener(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}

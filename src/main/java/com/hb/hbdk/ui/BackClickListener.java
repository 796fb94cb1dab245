/*
 * Click listener that closes the activity held by the given PayResultHandler.
 */
package com.hb.hbdk.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PayResultHandler owner;

    BackClickListener(PayResultHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}

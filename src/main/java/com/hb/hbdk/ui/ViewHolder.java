/*
 * Row holder with one TextView slot, tied to the OperateIndexAdapter that created it.
 */
package com.hb.hbdk.ui;

import android.widget.TextView;

class ViewHolder {
    TextView text;
    final OperateIndexAdapter adapter;

    ViewHolder(OperateIndexAdapter adapter) {
        this.adapter = adapter;
    }
}

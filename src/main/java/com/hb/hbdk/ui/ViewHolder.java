package com.hb.hbdk.ui;

import android.widget.TextView;

class ViewHolder {
    TextView text;
    final OperateQuestionAdapter2 adapter;

    ViewHolder(OperateQuestionAdapter2 adapter) {
        this.adapter = adapter;
    }
}

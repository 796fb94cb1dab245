/*
 * Holder for one operation-question row; it keeps the label view as the row's tag for reuse.
 */
package com.hb.hbdk.ui;

import android.widget.TextView;

class OperateQuestionViewHolder {

	final OperateQuestionAdapter owner;

	OperateQuestionViewHolder(OperateQuestionAdapter owner) {
		this.owner = owner;
	}

	TextView label;
}

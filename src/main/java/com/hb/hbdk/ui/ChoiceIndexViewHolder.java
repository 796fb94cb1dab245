/*
 * Per-row holder that ChoiceIndexAdapter stores as the row view's tag; its label is reassigned on
 * each bind.
 */
package com.hb.hbdk.ui;

import android.widget.TextView;

class ChoiceIndexViewHolder {

	final ChoiceIndexAdapter owner;

	ChoiceIndexViewHolder(ChoiceIndexAdapter owner) {
		this.owner = owner;
	}

	TextView label;
}

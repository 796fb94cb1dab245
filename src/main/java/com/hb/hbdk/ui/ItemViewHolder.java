/*
 * Pairs one row's label text view with its owning list adapter.
 */
package com.hb.hbdk.ui;

import android.widget.TextView;

class ItemViewHolder {
	final ItemListAdapter owner;
	TextView label;

	ItemViewHolder(ItemListAdapter owner) {
		this.owner = owner;
	}
}

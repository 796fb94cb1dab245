/*
 * Renders each keyword the user has added on the choice-question search screen as one list row.
 * Rows are reused through a holder stored as the row view's tag.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.common.BaseArrayAdapter;

import java.util.List;

class ChoiceIndexAdapter extends BaseArrayAdapter<String> {

	final SearchChoiceQuestionActivity activity;

	public ChoiceIndexAdapter(SearchChoiceQuestionActivity activity, Context ctx, List<String> data) {
		super(ctx, android.R.layout.simple_list_item_1, data);
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChoiceIndexViewHolder holder;
		// A row is inflated only when the list has none to recycle. Its holder is kept as the
		// view's tag so a later call for a reused row can fetch it.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_choice_question_index, null);

			holder = new ChoiceIndexViewHolder(this);

			convertView.setTag(holder);
		} else {
			holder = (ChoiceIndexViewHolder) convertView.getTag();
		}

		// The label is looked up again on every bind, whether the row is new or recycled.
		holder.label = (TextView) convertView.findViewById(R.id.text);
		holder.label.setText(getItem(position));
		// Selected state is set on every bind, so recycled rows end up in the same state as new
		// ones.
		holder.label.setSelected(true);

		return convertView;
	}
}

/*
 * Shows each list item as one text row: a problem set's name, or a knowledge point's name for any
 * other item. Rows reuse the recycled view and its ItemViewHolder, so the label is looked up only
 * when a view is inflated.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.adapter.BaseListAdapter;
import com.hb.hbdk.api.entity.KnowledgePoint;
import com.hb.hbdk.api.entity.ProblemSet;

import java.util.List;

/**
 * 套题或知识点列表
 */
class ItemListAdapter extends BaseListAdapter<Object> {

	final ChoiceQuestionFragment fragment;

	public ItemListAdapter(ChoiceQuestionFragment fragment, Context context, List<Object> data) {
		super(context, data);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.item_juanzi_or_zhishidian, null);

			holder = new ItemViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text);

			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		Object item = getItem(position);
		// Any item that is not a ProblemSet is cast to KnowledgePoint, so the list must hold only
		// these two types.
		holder.label.setText(item instanceof ProblemSet ? ((ProblemSet) item).getPsName()
				: ((KnowledgePoint) item).getPointName());

		return convertView;
	}
}

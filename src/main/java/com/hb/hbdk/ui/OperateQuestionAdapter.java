/*
 * Shows each operation question in the fragment's list as a numbered set label. Recycled rows are
 * reused through a holder kept as the view's tag.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.adapter.BaseListAdapter;
import com.hb.hbdk.api.entity.OperateQuestion;

import java.util.List;

class OperateQuestionAdapter extends BaseListAdapter<OperateQuestion> {
	
	final OperateQuestionFragment fragment;

	public OperateQuestionAdapter(OperateQuestionFragment fragment, Context context, List<OperateQuestion> data) {
		super(context, data);
		this.fragment = fragment;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OperateQuestionViewHolder holder;
		// The label view is looked up once, when the row is inflated, and kept in the holder.
		// Recycled rows therefore skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.item_juanzi_or_zhishidian, null);

			holder = new OperateQuestionViewHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.text);
			
			convertView.setTag(holder);
		} else {
			holder = (OperateQuestionViewHolder) convertView.getTag();
		}

		// The text comes from the position, not from the question, so numbering follows list
		// order. Position 0 reads as set 1 and position 4 as set 5.
		holder.label.setText(String.format("第 %d 套 上机操作题目", position + 1));
		
		return convertView;
	}
}

/*
 * Lists operate questions for SearchOperateQuestionActivity, showing each question's index content
 * as one text row.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.OperateQuestion;
import com.hb.hbdk.common.BaseArrayAdapter;

import java.util.List;

class OperateIndexAdapter extends BaseArrayAdapter<OperateQuestion> {
    final SearchOperateQuestionActivity activity;

    public OperateIndexAdapter(SearchOperateQuestionActivity activity, Context context, List<OperateQuestion> questions) {
        // getView inflates item_operate_question_index itself, so this resource is used only by
        // ArrayAdapter's own views.
        super(context, android.R.layout.simple_list_item_1, questions);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_operate_question_index, null);
            holder = new ViewHolder(this);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The text view is looked up on every call, recycled row or not, so the holder's field is
        // set each time.
        holder.text = (TextView) convertView.findViewById(R.id.text);
        holder.text.setText(getItem(position).getIndexContent());
        return convertView;
    }
}

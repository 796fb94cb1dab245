/*
 * Supplies the action bar's subject list navigation. One layout is used for the collapsed item and
 * another for drop-down rows; both show the subject name.
 */
package com.hb.hbdk.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hb.hbdk.R;
import com.hb.hbdk.api.entity.Subject;
import com.hb.hbdk.common.BaseArrayAdapter;

import java.util.List;

class SubjectSpinnerAdapter extends BaseArrayAdapter<Subject>{
	final MainActivity activity;
	
	public SubjectSpinnerAdapter(MainActivity activity, Context context, List<Subject> data) {
		super(context, android.R.layout.simple_list_item_1, data);
		this.activity = activity;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a new row is inflated on every call, so recycled views are
		// never reused.
		convertView = View.inflate(getContext(), R.layout.item_subject_dropdown, null);
		TextView tx = (TextView) convertView.findViewById(R.id.text);
		tx.setText(getItem(position).getSubjectName());
		return convertView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Same as the drop-down row, but inflated from the collapsed-item layout.
		convertView = View.inflate(getContext(), R.layout.item_subject, null);
		TextView tx = (TextView) convertView.findViewById(R.id.text);
		tx.setText(getItem(position).getSubjectName());
		return convertView;
	}
}

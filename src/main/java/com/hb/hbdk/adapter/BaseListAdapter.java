/*
 * Generic list adapter whose rows use the platform's single-text-line layout, simple_list_item_1.
 */
package com.hb.hbdk.adapter;

import android.content.Context;

import com.hb.hbdk.common.BaseArrayAdapter;

import java.util.List;

public class BaseListAdapter<T> extends BaseArrayAdapter<T> {

    public BaseListAdapter(Context context, List<T> list) {
        super(context, android.R.layout.simple_list_item_1, list);
    }

}

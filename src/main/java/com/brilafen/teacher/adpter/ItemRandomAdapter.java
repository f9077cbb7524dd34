/*
 * Shows each string of the list as the title text of one item_childrandom row, with no other state
 * or click handling.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;

import java.util.List;

public class ItemRandomAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ItemRandomAdapter(Context context,@Nullable List<String> data) {
        super(R.layout.item_childrandom, data);
    }
    @Override
    protected void convert(final BaseViewHolder helper, String item) {
        helper.setText(R.id.item_randomtitle,item);

    }

}

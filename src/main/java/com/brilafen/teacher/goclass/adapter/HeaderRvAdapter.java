/*
 * Binds each string in the list directly into the show_time text view of a showtime_item row.
 */
package com.brilafen.teacher.goclass.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;

import java.util.List;

public class HeaderRvAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HeaderRvAdapter(@Nullable List<String> data) {
        super(R.layout.showtime_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        helper
                .setText(R.id.show_time, item);
    }
}

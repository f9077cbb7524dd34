/*
 * Shows each CategorysBean as a danceoption_item row with its name, padded 10 pixels on each side,
 * and with the rank switch hidden. This makes the layout it shares with the grade list read-only.
 */
package com.brilafen.teacher.login.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.CategorysBean;

import java.util.List;

public class DanceBaseOptionAdapter extends BaseQuickAdapter<CategorysBean,BaseViewHolder>{


    public DanceBaseOptionAdapter(@Nullable List<CategorysBean> data) {
        super(R.layout.danceoption_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategorysBean item) {
        helper.setText(R.id.tv_dance_rank,item.getName());
        TextView textView = helper.getView(R.id.tv_dance_rank);
        textView.setPadding(10,10,10,10);
        // In this library's two-argument setGone, false sets the view to GONE, so the hidden
        // switch takes no space.
        helper.setGone(R.id.rank_switch,false);
    }


}

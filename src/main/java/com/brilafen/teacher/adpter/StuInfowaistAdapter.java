/*
 * Fills a single TextView per row with the name of each DancesCommonBean in the list, using the
 * item_stuwaistinfo layout.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.DancesCommonBean;

import java.util.List;

public class StuInfowaistAdapter extends BaseQuickAdapter<DancesCommonBean, BaseViewHolder> {
    private  Context context;
    public StuInfowaistAdapter(Context context, @Nullable List<DancesCommonBean> data) {
        super(R.layout.item_stuwaistinfo,data);
        this.context = context;
    }

    /**
     * Sets the text on every bind, so a recycled row never keeps the previous item's name.
     */
    @Override
    protected void convert(BaseViewHolder helper, DancesCommonBean item) {
        TextView dancetype_one =helper.getView(R.id.dancetype_one);
        dancetype_one.setText(item.getName());
    }
}

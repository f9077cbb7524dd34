/*
 * Binds each BaseBean to a dancename_item row. The row's name goes into tv_danceName, and its
 * categories go into a nested vertical list run by DanceBaseOptionAdapter, which shows names only.
 */
package com.brilafen.teacher.login.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.BaseBean;

import java.util.List;

public class DanceBaseAdapter extends BaseQuickAdapter<BaseBean,BaseViewHolder>{


    public DanceBaseAdapter(@Nullable List<BaseBean> data) {
        super(R.layout.dancename_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseBean item) {
        helper.setText(R.id.tv_danceName,item.getName());
        RecyclerView recyclerView = helper.getView(R.id.rv_option);
        // A new adapter is built on every bind, so a recycled row never keeps the previous row's
        // categories.
        DanceBaseOptionAdapter optionAdapter = new DanceBaseOptionAdapter(item.getCategorys());
        // Each bind also gives the nested list a new vertical layout manager, which replaces the
        // one from any earlier bind.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(optionAdapter);
    }
}

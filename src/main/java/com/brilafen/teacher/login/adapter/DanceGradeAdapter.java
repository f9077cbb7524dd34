/*
 * Binds each SeriessBean to the same dancename_item layout that DanceBaseAdapter uses. The series
 * name goes on top, and its grades go in a nested vertical list of DanceGradeOptionAdapter switch
 * rows, spaced by one item decoration.
 */
package com.brilafen.teacher.login.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.SeriessBean;
import com.brilafen.teacher.utils.ItemDecorationUtil;

import java.util.List;

public class DanceGradeAdapter extends BaseQuickAdapter<SeriessBean,BaseViewHolder>{


    public DanceGradeAdapter(@Nullable List<SeriessBean> data) {
        super(R.layout.dancename_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriessBean item) {
        RecyclerView recyclerView = helper.getView(R.id.rv_option);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // One decoration per list, however often the row is bound.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(  ItemDecorationUtil.setItemDecoration(24,24,0,0));
        }
        // Replacing the adapter on every bind loses no choices. Each switch writes its state into
        // its own GradesBean, and the new adapter reads it back from there.
        recyclerView.setAdapter( new DanceGradeOptionAdapter(item.getGrades()));
        helper.setText(R.id.tv_danceName,item.getName());
    }


}

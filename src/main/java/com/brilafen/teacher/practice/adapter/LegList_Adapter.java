/*
 * Fills a one-line row with the name of a leg exercise from a StudentTypeEntity, taken from
 * whichever of its three optional leg fields is set.
 */
package com.brilafen.teacher.practice.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.StudentTypeEntity;

import java.util.List;

public class LegList_Adapter extends BaseQuickAdapter<StudentTypeEntity,BaseViewHolder> {


    public LegList_Adapter(int layoutResId, @Nullable List<StudentTypeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentTypeEntity item) {
        TextView textView=helper.getView(R.id.dancetype_one);
        // Empty when all three are absent, whatever a recycled row showed.
        textView.setText("");
        // The checks run frog, then horizontal, then vertical, and each hit overwrites the text.
        // If leg_frog and leg_vertical are both set, the row shows the leg_vertical name.
        if (item.getLeg_frog()!=null){
            textView.setText(item.getLeg_frog().getName());
        }
        if (item.getLeg_horizontal()!=null){
            textView.setText(item.getLeg_horizontal().getName());
        }
        if (item.getLeg_vertical()!=null){
            textView.setText(item.getLeg_vertical().getName());
        }
    }
}

/*
 * Shows one row per StudentTypeEntity as three text fields. From left to right, they hold the
 * names from its dance, its series and its grade, with the grade read as a SeriesBean.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.DancesCommonBean;
import com.brilafen.teacher.practice.entity.SeriesBean;
import com.brilafen.teacher.practice.entity.StudentTypeEntity;

import java.util.List;

public class StudentInfoAdapter extends BaseQuickAdapter<StudentTypeEntity, BaseViewHolder> {
    private  Context context;
    public StudentInfoAdapter(Context context, @Nullable List<StudentTypeEntity> data) {
        super(R.layout.item_studentinfo,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentTypeEntity item) {
        TextView dancetype_one =helper.getView(R.id.dancetype_one);
        TextView dancetype_two =helper.getView(R.id.dancetype_two);
        TextView dancetype_three =helper.getView(R.id.dancetype_three);
        DancesCommonBean dance = item.getDances();
        SeriesBean series = item.getSeries();
        // getGrade returns the same SeriesBean type as getSeries, so both are read through
        // getName.
        SeriesBean gradeBean = item.getGrade();
        // A null part empties only its own TextView; the other two are still filled.
        if(dance!=null){
            dancetype_one.setText(dance.getName());
        }else{
            // Writing an empty string instead of skipping the call matters because rows are
            // recycled. A skipped call would leave the previous student's dance name here.
            dancetype_one.setText("");
        }
        if(series!=null){
            dancetype_two.setText(series.getName());
        }else{
            dancetype_two.setText("");
        }
        if(gradeBean!=null){
            dancetype_three.setText(gradeBean.getName());
        }else{
            dancetype_three.setText("");
        }
    }
}

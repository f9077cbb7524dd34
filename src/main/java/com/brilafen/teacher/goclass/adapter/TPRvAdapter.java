/*
 * Binds each teaching plan to a rv_teachplan row and formats its start time with
 * MONTH_DAY_HOUR_MM_PATTERN. The row shows either the plan text in trv_cardView2 or the
 * trv_btn_towrite button, never both. The button's taps go to the adapter's child-click callback.
 */
package com.brilafen.teacher.goclass.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.bean.TeachPlanBean;
import com.brilafen.teacher.utils.DateFormatUtils;

import java.util.List;

/**
 * 舞蹈课列表适配器
 */

public class TPRvAdapter extends BaseQuickAdapter<TeachPlanBean, BaseViewHolder> {

    public TPRvAdapter(@Nullable List<TeachPlanBean> data) {
        super(R.layout.rv_teachplan, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeachPlanBean item) {
        helper.setText(R.id.trv_tv_time, DateFormatUtils.format(item.getStart_time(), DateFormatUtils.MONTH_DAY_HOUR_MM_PATTERN))
                .setText(R.id.trv_tv_content, item.getSchedule_plan())
                .setGone(R.id.trv_cardView2, !TextUtils.isEmpty(item.getSchedule_plan()))
                .setGone(R.id.trv_btn_towrite, TextUtils.isEmpty(item.getSchedule_plan()))
                .addOnClickListener(R.id.trv_btn_towrite);
    }
}

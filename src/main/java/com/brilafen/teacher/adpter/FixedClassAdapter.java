/*
 * Adapter for the fixed-schedule settings rows, each showing a weekday name and a chosen time.
 * Both text views are registered as child clicks, so the host opens its pickers from the base
 * adapter's child-click listener. The first row shows no selector icon and every later row shows
 * the time-select icon. Empty fields get placeholders: "-" for the weekday and a hint for the
 * time.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.FixedSettingEntity;
import com.brilafen.teacher.utils.CommonUtils;

import java.util.List;

/**
 * classname FixedClassAdapter
 * <p>
 * 固定排课设置 item 适配器
 */

public class FixedClassAdapter extends BaseQuickAdapter<FixedSettingEntity, BaseViewHolder> {

    private Context context;

    public FixedClassAdapter(Context context, @Nullable List<FixedSettingEntity> data) {
        super(R.layout.item_fixedclasssetting, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedSettingEntity item) {
        TextView tvWeekDay = helper.getView(R.id.tv_start);
        TextView tvTimeHour = helper.getView(R.id.tv_end);
        helper.addOnClickListener(R.id.tv_start);
        helper.addOnClickListener(R.id.tv_end);
        // The drawable is set in both branches, so a recycled row always matches its current
        // position.
        if (helper.getAdapterPosition() == 0) {
            tvWeekDay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvWeekDay.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.mipmap.time_select), null);
        }
        if (!TextUtils.isEmpty(item.getWeekname())) {
            tvWeekDay.setText(item.getWeekname());
        } else {
            tvWeekDay.setText("-");
        }
        // Without a time the text is emptied, so the hint shows.
        if (!TextUtils.isEmpty(item.getTimeHour())) {
            tvTimeHour.setText(item.getTimeHour());
        } else {
            tvTimeHour.setText("");
            tvTimeHour.setHint("请选择时间");
        }
    }
}

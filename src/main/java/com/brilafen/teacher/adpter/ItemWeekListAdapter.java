/*
 * Lists FixedSettingEntity days, each with its week name and time. A day with a time is drawn in
 * dark text. A day without one shows the placeholder "一", and both labels turn gray to mark it as
 * unset.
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

import java.util.List;

/**
 * 描述：首页固定日程弹框底下数字显示列表适配器
 *
 */

public class ItemWeekListAdapter extends BaseQuickAdapter<FixedSettingEntity, BaseViewHolder> {

    Context context;
    public ItemWeekListAdapter(Context context,@Nullable List<FixedSettingEntity> data) {
        super(R.layout.item_weeklayout, data);
        this.context=context;

    }
    @Override
    protected void convert(final BaseViewHolder helper, FixedSettingEntity item) {
        TextView weektx=helper.getView(R.id.week_tv);
        TextView weektime=helper.getView(R.id.weektime_tv);
        int postion=helper.getAdapterPosition();

        weektx.setText( item.getWeekname());
        // Both branches set the time text and both colors, so a recycled row that once held a time
        // is fully reset when bound to an empty day. TextUtils.isEmpty treats both null and "" as
        // empty.
        if (!TextUtils.isEmpty(item.getTimeHour())){
            weektime.setText(item.getTimeHour());
            weektime.setTextColor(context.getResources().getColor(R.color.color_212121));
            weektx.setTextColor(context.getResources().getColor(R.color.color_212121));
        }else {
            weektime.setText("一");
            weektime.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
            weektx.setTextColor(context.getResources().getColor(R.color.color_9b9b9b));
        }
    }


}

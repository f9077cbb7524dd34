/*
 * Renders one income list in which each MyincomeEntity is either a monthly summary row or a single
 * transaction row, depending on whether its id is 0. Summary rows show a total: at position 0 it
 * is worded as the current month, and elsewhere as a named month. Transaction rows show the time,
 * a signed amount, a color that depends on the sign, and an optional remark. Each bind toggles
 * both sections, so recycled rows switch cleanly between the two kinds.
 */
package com.brilafen.teacher.adpter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.mine.entity.MyincomeEntity;
import com.brilafen.teacher.utils.CalendarUtil;

import java.util.List;

/**
 * 描述：个人收入适配器
 *
 */

public class MyIncomeAdapter extends BaseQuickAdapter<MyincomeEntity, BaseViewHolder> {

    public MyIncomeAdapter(int layoutResId, @Nullable List<MyincomeEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyincomeEntity item) {
        // An id of 0 marks a month total; every other id is a transaction.
        boolean ismonth = (item.getId() == 0);
        ((LinearLayout) helper.getView(R.id.total_income_ll)).setVisibility(ismonth ? View.VISIBLE : View.GONE);
        if (ismonth) {
            // The first row is taken as the current month, so it uses the current-month string
            // without a date. Later summaries fill in the month from create_time; for example, a
            // March timestamp gives "03月".
            if (helper.getAdapterPosition() == 0) {
                helper.setText(R.id.total_income_tx, mContext.getString(R.string.unit_cur_month_income, item.getAmount()));
            } else {
                String date = CalendarUtil.format(item.getCreate_time(), "MM月");
                helper.setText(R.id.total_income_tx, mContext.getString(R.string.unit_nomarl_month_income, date, item.getAmount()));
            }
        }
        ((LinearLayout) helper.getView(R.id.item_everyday_ll)).setVisibility(ismonth ? View.GONE : View.VISIBLE);
        if (!ismonth) {
            helper.setText(R.id.datatime_showtx, CalendarUtil.format(item.getCreate_time(), "MM月dd日 HH:mm"));
            // Type 1 is income, shown with "+" and dark text; any other type gets "-" and red
            // text.
            helper.setText(R.id.countmoney, mContext.getString(R.string.unit_income, (item.getType() == 1 ? "+" : "-"), item.getAmount()));
            if (item.getType() == 1) {
                helper.setTextColor(R.id.countmoney, mContext.getResources().getColor(R.color.color_212121));
            } else {
                helper.setTextColor(R.id.countmoney, mContext.getResources().getColor(R.color.color_ff2c4d));
            }
            //备注消息
            TextView remarkTv = helper.getView(R.id.remark_words);
            // The remark line is hidden and its text cleared when the remark is null or empty, so
            // a recycled row never shows an older remark.
            boolean isShow = !TextUtils.isEmpty(item.getRemark());
            remarkTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
            remarkTv.setText(isShow ? item.getRemark() : "");
        }
    }
}

/*
 * Renders each unfinished schedule as a row with its start time, course name and a button whose
 * clicks are reported as a child click. It then sets a NumberBar to show how many of the students
 * listed in the item's stus_info JSON have a report flagged "1", out of how many are listed.
 */
package com.brilafen.teacher.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.home.bean.StateInfoBean;
import com.brilafen.teacher.home.bean.UndoScheduleBean;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.view.NumberBar;

import java.util.List;

public class UndoneAdapter extends BaseQuickAdapter<UndoScheduleBean, BaseViewHolder> {

    public UndoneAdapter(@Nullable List<UndoScheduleBean> data) {
        super(R.layout.undone_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UndoScheduleBean scheduleBean) {
        NumberBar numberBar = baseViewHolder.getView(R.id.undone_numberBar);
        TextView tvName = baseViewHolder.getView(R.id.timeinfo_tv_dancename);
        baseViewHolder.setText(R.id.timeinfo_tv_date,
                DateFormatUtils.formatIntYYYYMMDDHHmm(scheduleBean.getStart_time()))
                .setText(R.id.timeinfo_tv_dancename,
                        scheduleBean.getCourse_name())
                .addOnClickListener(R.id.undone_btn_godo);
        List<StateInfoBean> stateInfoBeans = JsonParseUtil.fromJsonArray(scheduleBean.getStus_info(), StateInfoBean.class);
        int submitCount = 0;
        if (stateInfoBeans != null) {
            // count students whose report is submitted
            for (StateInfoBean infoBean : stateInfoBeans) {
                // The isEmpty check guards against a null report before equals. Only the exact
                // string "1" counts, so for reports "1", "0", "1" submitCount ends at 2.
                if (!TextUtils.isEmpty(infoBean.getReport()) && infoBean.getReport().equals("1")) {
                    submitCount++;
                }
            }
        }
        // When parsing yields null, the maximum is left unchanged while the submitted count is
        // still set to 0.
        if (stateInfoBeans != null) {
            numberBar.setStudentMax(stateInfoBeans.size());
        }
        numberBar.setStudentOK(submitCount);
    }
}

/*
 * Binds each schedule item to a row of plan_rv_layout, showing its start time as hours and minutes
 * and its course description. It registers child click listeners on the leave and delete controls
 * and on the four student slots, so the host receives those taps through the adapter's child-click
 * callback. Whether the delete pair or the leave pair is shown depends on course_plan_id. For
 * course_type 1, the four slots are filled from student_data. A final check on the start time can
 * hide all four controls.
 */
package com.brilafen.teacher.goclass.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;

import java.util.List;

/**
 * 排课表适配器
 */

public class GoClassRvAdapter extends BaseQuickAdapter<SchedulesBean, BaseViewHolder> {

    public GoClassRvAdapter(@Nullable List<SchedulesBean> data) {
        super(R.layout.plan_rv_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SchedulesBean item) {

        // In BaseViewHolder, setGone's flag shows the view when true and sets it GONE when false.
        // A course_plan_id of 0 therefore shows the delete views and hides the leave views, and
        // any other id does the reverse.
        helper.setText(R.id.plan_tv_time, DateFormatUtils.formatHHmm(item.getStart_time()))
                .setText(R.id.plan_tv_dancename, item.getCourse_desc())
                .addOnClickListener(R.id.right_iv_leave)
                .addOnClickListener(R.id.right_tv_leave)
                .addOnClickListener(R.id.right_iv_del)
                .addOnClickListener(R.id.right_tv_del)
                .addOnClickListener(R.id.plan_tv_student1)
                .addOnClickListener(R.id.plan_tv_student2)
                .addOnClickListener(R.id.plan_tv_student3)
                .addOnClickListener(R.id.plan_tv_student4)
                .setGone(R.id.right_iv_del, item.getCourse_plan_id() == 0)
                .setGone(R.id.right_tv_del, item.getCourse_plan_id() == 0)
                .setGone(R.id.right_iv_leave, item.getCourse_plan_id() != 0)
                .setGone(R.id.right_tv_leave, item.getCourse_plan_id() != 0);
        // student_data must be non-null here. Every slot is written in both branches because rows
        // are recycled, so a row never keeps a previous item's name. With two students, slots 1
        // and 2 show names shortened to 11 in colour ff2c4d, and slots 3 and 4 show the hold text
        // in grey 9b9b9b.
        if (item.getCourse_type() == 1) {
            List<StudentDataBean> student_data = item.getStudent_data();
            if (student_data.size() > 0) {
                helper.setText(R.id.plan_tv_student1, CommonUtils.string2Short(student_data.get(0).getName(), 11))
                        .setTextColor(R.id.plan_tv_student1, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                helper.setText(R.id.plan_tv_student1, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.plan_tv_student1, CommonUtils.getColor(R.color.color_9b9b9b));
            }
            if (student_data.size() > 1) {
                helper.setText(R.id.plan_tv_student2, CommonUtils.string2Short(student_data.get(1).getName(), 11))
                        .setTextColor(R.id.plan_tv_student2, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                helper.setText(R.id.plan_tv_student2, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.plan_tv_student2, CommonUtils.getColor(R.color.color_9b9b9b));
            }
            if (student_data.size() > 2) {
                helper.setText(R.id.plan_tv_student3, CommonUtils.string2Short(student_data.get(2).getName(), 11))
                        .setTextColor(R.id.plan_tv_student3, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                helper.setText(R.id.plan_tv_student3, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.plan_tv_student3, CommonUtils.getColor(R.color.color_9b9b9b));
            }
            if (student_data.size() > 3) {
                helper.setText(R.id.plan_tv_student4, CommonUtils.string2Short(student_data.get(3).getName(), 11))
                        .setTextColor(R.id.plan_tv_student4, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                helper.setText(R.id.plan_tv_student4, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.plan_tv_student4, CommonUtils.getColor(R.color.color_9b9b9b));
            }
        }

        // This runs after the course_plan_id toggle, so it overrides it. When isDateAllow is true
        // for the start time, all four leave and delete views end up GONE.
        if (DateFormatUtils.isDateAllow(item.getStart_time())) {
            helper.setGone(R.id.right_iv_del, false)
                    .setGone(R.id.right_tv_del, false)
                    .setGone(R.id.right_iv_leave, false)
                    .setGone(R.id.right_tv_leave, false);
        }

    }
}

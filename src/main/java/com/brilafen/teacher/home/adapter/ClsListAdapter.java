/*
 * Renders each schedule as a list row. The item's isRight flag decides whether the start controls
 * or a waiting label are shown, the start time and course description are filled in, and for
 * course type 1 up to four student slots are filled from the item's student list. Clicks on the
 * start-player view and the four student views are registered as child clicks, so the code that
 * owns the adapter handles them, not this class.
 */
package com.brilafen.teacher.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;

import java.util.List;

public class ClsListAdapter extends BaseQuickAdapter<SchedulesBean, BaseViewHolder> {

    public ClsListAdapter(@Nullable List<SchedulesBean> data) {
        super(R.layout.timeline_info_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SchedulesBean schedulesBean) {
        boolean canStart = schedulesBean.isRight();
        // setGone shows a view when its flag is true and hides it with GONE otherwise. For
        // example, isRight true shows both start icons and hides the wait label, and false does
        // the reverse.
        baseViewHolder.setGone(R.id.timeinfo_iv_startplayer, canStart)
                .setGone(R.id.timeinfo_iv_startclass, canStart)
                .setGone(R.id.timeinfo_tv_wait, !canStart)
                .addOnClickListener(R.id.timeinfo_iv_startplayer)
                .setText(R.id.timeinfo_tv_date, DateFormatUtils.formatIntYYYYMMDDHHmm(schedulesBean.getStart_time()))
                .setText(R.id.timeinfo_tv_dancename, schedulesBean.getCourse_desc())
                .addOnClickListener(R.id.timeinfo_tv_student1)
                .addOnClickListener(R.id.timeinfo_tv_student2)
                .addOnClickListener(R.id.timeinfo_tv_student3)
                .addOnClickListener(R.id.timeinfo_tv_student4);
        // Only course type 1 touches the student slots; for other types their text and colour are
        // left as this method found them.
        if (schedulesBean.getCourse_type() == 1) {
            // The list is read without a null check, so type-1 items need a non-null student list.
            List<StudentDataBean> stuData = schedulesBean.getStudent_data();
            // Slot n shows student n-1 when the list is long enough, otherwise the hold text in
            // grey. With two students, slots 1 and 2 show names in color_ff2c4d and slots 3 and 4
            // show the hold text in color_9b9b9b. Students beyond the fourth are not shown.
            if (stuData.size() > 0) {
                // Names go through string2Short with a limit of 9 before display.
                baseViewHolder.setText(R.id.timeinfo_tv_student1, CommonUtils.string2Short(stuData.get(0).getName(), 9))
                        .setTextColor(R.id.timeinfo_tv_student1, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                baseViewHolder.setText(R.id.timeinfo_tv_student1, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.timeinfo_tv_student1, CommonUtils.getColor(R.color.color_9b9b9b));
            }
            if (stuData.size() > 1) {
                baseViewHolder.setText(R.id.timeinfo_tv_student2, CommonUtils.string2Short(stuData.get(1).getName(), 9))
                        .setTextColor(R.id.timeinfo_tv_student2, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                baseViewHolder.setText(R.id.timeinfo_tv_student2, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.timeinfo_tv_student2, CommonUtils.getColor(R.color.color_9b9b9b));
            }
            if (stuData.size() > 2) {
                baseViewHolder.setText(R.id.timeinfo_tv_student3, CommonUtils.string2Short(stuData.get(2).getName(), 9))
                        .setTextColor(R.id.timeinfo_tv_student3, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                baseViewHolder.setText(R.id.timeinfo_tv_student3, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.timeinfo_tv_student3, CommonUtils.getColor(R.color.color_9b9b9b));
            }
            if (stuData.size() > 3) {
                baseViewHolder.setText(R.id.timeinfo_tv_student4, CommonUtils.string2Short(stuData.get(3).getName(), 9))
                        .setTextColor(R.id.timeinfo_tv_student4, CommonUtils.getColor(R.color.color_ff2c4d));
            } else {
                baseViewHolder.setText(R.id.timeinfo_tv_student4, CommonUtils.getString(R.string.hold))
                        .setTextColor(R.id.timeinfo_tv_student4, CommonUtils.getColor(R.color.color_9b9b9b));
            }
        }
    }
}

/*
 * RecyclerView adapter for the class-management list, one card per BeginClassEntity. For each
 * card, convert fills the course text, builds a seven-slot week grid from the item's JSON
 * time_section, and shows a four-column grid of enrolled students, or a "no students" view when
 * there are none. The write-plan, detail and cancel views are registered as child clicks, so the
 * host handles them through the base adapter's child-click listener. Tapping a student opens
 * StudentInfoActivity with that student's uid.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.mvp.utils.json.JsonParseUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.BeginClassEntity;
import com.brilafen.teacher.beginclass.entity.CourseDatasBean;
import com.brilafen.teacher.beginclass.entity.FixedSettingEntity;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.practice.ui.StudentInfoActivity;
import com.brilafen.teacher.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开课管理页面adapter
 */

public class BeginClassAdapter extends BaseQuickAdapter<BeginClassEntity, BaseViewHolder> {

    private Context context;

    public BeginClassAdapter(Context context, @Nullable List<BeginClassEntity> data) {
        super(R.layout.item_fixedlayout, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BeginClassEntity item) {
        TextView tvClassTitle = helper.getView(R.id.class_title_tv);
        TextView tvDancerAge = helper.getView(R.id.dancer_agetv);
        TextView tvClassTimeLong = helper.getView(R.id.classtime_longtv);
        TextView tvPeriod = helper.getView(R.id.tv_time_period);

        RelativeLayout rlHasStudent = helper.getView(R.id.hasStudent_rl);
        TextView tvPeopleNum = helper.getView(R.id.peplenum_tv);
        TextView tvNoStudent = helper.getView(R.id.nosetudent_tc);

        TextView tvWritePlan = helper.getView(R.id.write_plantv);

        helper.addOnClickListener(R.id.write_plantv);
        helper.addOnClickListener(R.id.check_detail);
        helper.addOnClickListener(R.id.cancleclass_tv);
        RecyclerView ngvWeek = helper.getView(R.id.ngv_week);
        RecyclerView gvName = helper.getView(R.id.gv_namelist);
        // New layout managers and child adapters are built on every bind; nothing is reused
        // between items.
        ngvWeek.setLayoutManager(new GridLayoutManager(context, 7));
        gvName.setLayoutManager(new GridLayoutManager(context, 4));

        // Status 1 hides the write-plan entry; any other status shows it.
        if (item.getStatus() == 1) {
            tvWritePlan.setVisibility(View.GONE);
        } else {
            tvWritePlan.setVisibility(View.VISIBLE);
        }

        CourseDatasBean cd = item.getCourse_data();
        // Title, age, length and period are only filled when course data is present; else empty.
        if (cd != null) {
            tvClassTitle.setText(cd.getCourse_desc());
            tvDancerAge.setText("舞龄：" + cd.getSug_year());
            tvClassTimeLong.setText("时长：" + cd.getPlan_hours() + "节课");
            String startTime = DateFormatUtils.format(item.getStart_time(), DateFormatUtils.YEAR_MONTH_DAY_DOT_PATTERN);
            String endTime = DateFormatUtils.format(item.getEnd_time(), DateFormatUtils.YEAR_MONTH_DAY_DOT_PATTERN);
            tvPeriod.setText(mContext.getString(R.string.unit_period, startTime, endTime));
        } else {
            tvClassTitle.setText("");
            tvDancerAge.setText("");
            tvClassTimeLong.setText("");
            tvPeriod.setText("");
        }
        String time = item.getTime_section();
        // Seven slots, i = 0..6, each named by DateFormatUtils.weekIntToName(i), start with no
        // time; a slot keeps an empty time when no entry maps to it.
        List<FixedSettingEntity> list = new ArrayList<>();
        // A null or unparseable time_section gives null, and only the blank week grid is shown.
        List<FixedSettingEntity> weeks = JsonParseUtil.fromJsonArray(time, FixedSettingEntity.class);
        for (int i = 0; i < 7; i++) {
            FixedSettingEntity entity = new FixedSettingEntity();
            String weekTxt = DateFormatUtils.weekIntToName(i);
            entity.setWeekname(weekTxt);
            list.add(entity);
        }
        // Server week_day values 1 to 6 go to slots 0 to 5 and value 0 goes to the last slot, slot
        // 6. For example, week_day 3 with start "19:00" sets slot 2's time. Other values are
        // ignored, and if two entries share a day, the later one wins.
        if (weeks != null && weeks.size() != 0) {
            for (int w = 0; w < weeks.size(); w++) {
                int dayint = weeks.get(w).getWeek_day();
                String startTime = weeks.get(w).getTimes().getStart_time();
                if (dayint == 1) {
                    list.get(0).setTimeHour(startTime);
                } else if (dayint == 2) {
                    list.get(1).setTimeHour(startTime);
                } else if (dayint == 3) {
                    list.get(2).setTimeHour(startTime);
                } else if (dayint == 4) {
                    list.get(3).setTimeHour(startTime);
                } else if (dayint == 5) {
                    list.get(4).setTimeHour(startTime);
                } else if (dayint == 6) {
                    list.get(5).setTimeHour(startTime);
                } else if (dayint == 0) {
                    list.get(6).setTimeHour(startTime);
                }
            }
        }
        ItemWeekListAdapter itemWeekListAdapter = new ItemWeekListAdapter(context, list);
        ngvWeek.setAdapter(itemWeekListAdapter);
        List<StudentDataBean> sdDatas = item.getStudent_data();
        if (sdDatas != null && sdDatas.size() != 0) {
            rlHasStudent.setVisibility(View.VISIBLE);
            tvNoStudent.setVisibility(View.GONE);
            PracticeItemGridAdapter adapter = new PracticeItemGridAdapter(context, sdDatas);
            gvName.setAdapter(adapter);
            // The uid is read from the clicked child adapter's own data at the tapped position, so
            // it matches the student grid rather than the outer card list.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    int uid = ((StudentDataBean) adapter.getData().get(position)).getUid();
                    Intent intent = new Intent(mContext, StudentInfoActivity.class);
                    intent.putExtra("stu_id", uid);
                    mContext.startActivity(intent);
                }
            });
            tvPeopleNum.setText(sdDatas.size() + "人");
        } else {
            rlHasStudent.setVisibility(View.GONE);
            tvNoStudent.setVisibility(View.VISIBLE);
        }

    }
}

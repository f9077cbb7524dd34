/*
 * Fills a practice-history row from a PracHistoryEntity: the start time formatted as month, day
 * and hour, course name, teacher name, university, total session count, a star rating from the
 * teacher's average score, and a circular avatar loaded through GlideImageLoader. Taps on the
 * evaluated badge go to the base adapter's child-click listener.
 */
package com.brilafen.teacher.adpter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.PracHistoryEntity;
import com.brilafen.teacher.utils.DateFormatUtils;
import com.brilafen.teacher.utils.GlideImageLoader;

import java.util.List;

public class ListPracticeAdapter extends BaseQuickAdapter<PracHistoryEntity, BaseViewHolder> {
    public ListPracticeAdapter(int layoutResId, @Nullable List<PracHistoryEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, PracHistoryEntity item) {
        TextView  datatime=helper.getView(R.id.timeline_tv_datenow);
        TextView timetx=helper.getView(R.id.timeline_tv_time);
        TextView nametx=helper.getView(R.id.item_name);
        TextView typetx=helper.getView(R.id.item_university);
        TextView numbertx=helper.getView(R.id.practice_times);
        TextView check_commone=helper.getView(R.id.check_Commone);//已考评
        ImageView imageView=helper.getView(R.id.item_headview);
        RatingBar rtb_star=helper.getView(R.id.rtb_star);
        rtb_star.setRating(item.getTch_avg_score());
        //各种状态判断
       if (item.getStatus()==1){
            check_commone.setVisibility(View.GONE);
        }else  if (item.getStatus()==2){
            check_commone.setVisibility(View.VISIBLE);
        }

        datatime.setText( DateFormatUtils.format(item.getStart_time(),DateFormatUtils.MONTH_DAY_HOUR_MM_PATTERN));
        timetx.setText(item.getCourse_name());
        nametx.setText(item.getTch_name()+"  老师");
        typetx.setText(item.getTch_university());
        // Builds "已陪练：" + count + "次", so a count of 12 reads 已陪练：12次.
        numbertx.setText("已陪练："+item.getTch_total_teach_times()+"次");
        // Registers the badge with the adapter so that taps reach the OnItemChildClickListener set
        // by the host screen, which receives the row position.
        helper.addOnClickListener(R.id.check_Commone);
        GlideImageLoader.loadCirImg(mContext,item.getTch_avatar(),imageView);

    }
}

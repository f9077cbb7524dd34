/*
 * Binds one row per RandomListEntity: a weekday title derived from week_day by DateFormatUtils,
 * and a nested three-column grid of the time strings resolved from each start and end pair, shown
 * through ItemRandomAdapter.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.RandomListEntity;
import com.brilafen.teacher.beginclass.entity.RandomTimesBean;
import com.brilafen.teacher.utils.DateFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RandomTimeAdapter extends BaseQuickAdapter<RandomListEntity, BaseViewHolder> {
    private  Context context;
    public RandomTimeAdapter(Context context, @Nullable List<RandomListEntity> data) {
        super(R.layout.item_randomlayout,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RandomListEntity item) {
        TextView item_randomtitle =helper.getView(R.id.item_randomtitle);
        RecyclerView rylist = helper.getView(R.id.rv_list);
        item_randomtitle.setText(DateFormatUtils.weekclasslist(item.getWeek_day()));
        // Set on each bind, so the grid keeps three columns.
        rylist.setLayoutManager(new GridLayoutManager(context, 3));
        List<RandomTimesBean> timeslist = item.getTimes();
        // A null or empty slot list leaves the inner grid without an adapter, so it shows no slots.
        if(timeslist!=null&&timeslist.size()!=0){
            List<String> slots = new ArrayList<>();
            for(RandomTimesBean times : timeslist){
               // Strings are appended bean by bean in list order, so two beans yield the first
               // bean's strings followed by the second's.
               slots.addAll(DateFormatUtils.resolveTimeQuantum(times.getStart_time(),times.getEnd_time()));
            }
            rylist.setAdapter(new ItemRandomAdapter(context, slots));
        }else{
            // Row views are recycled, so without this reset a row with no slots would still show
            // the previous row's grid.
            rylist.setAdapter(null);
        }
    }
}

package com.brilafen.teacher.login.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.GradesBean;
import com.suke.widget.SwitchButton;

import java.util.List;

/**
 * One grade row whose switch mirrors and edits check_option on its bean.
 */
public class DanceGradeOptionAdapter extends BaseQuickAdapter<GradesBean,BaseViewHolder>{


    public DanceGradeOptionAdapter(@Nullable List<GradesBean> data) {
        super(R.layout.danceoption_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GradesBean item) {
        helper.setText(R.id.tv_dance_rank,item.getName());
        SwitchButton button = helper.getView(R.id.rank_switch);
        // Restores the stored state, because recycled holders still show the last bound row. The
        // last row's listener is dropped first, so the restore cannot write into that row's bean.
        button.setOnCheckedChangeListener(null);
        button.setChecked(item.isCheck_option());
        // Toggles write straight into the bound bean, so the selection is read from the beans, not
        // from the views.
        button.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                item.setCheck_option(isChecked);
            }
        });
    }


}

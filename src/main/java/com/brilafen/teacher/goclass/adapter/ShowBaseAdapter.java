/*
 * Binds each series to a row of adapter_showbase_dancename, with the series name as the title and
 * a summary of its checked grades in base_tv_show.
 */
package com.brilafen.teacher.goclass.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.login.bean.SeriessBean;

import java.util.List;

public class ShowBaseAdapter extends BaseQuickAdapter<SeriessBean, BaseViewHolder> {

    public ShowBaseAdapter(@Nullable List<SeriessBean> data) {
        super(R.layout.adapter_showbase_dancename, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriessBean item) {

        StringBuilder stringBuilder = new StringBuilder();
        // The loop keeps only grades whose check_option is true, in list order. If none is
        // checked, base_tv_show is set to an empty string.
        for (int i = 0; i < item.getGrades().size(); i++){
            if (item.getGrades().get(i).isCheck_option()){
                // The separator goes before every checked name but the first, so checked A and B
                // followed by an unchecked C gives "A ,  B".
                if (stringBuilder.length() > 0){
                    stringBuilder.append(" ,  ");
                }
                stringBuilder.append(item.getGrades().get(i).getName());
            }
        }
        String grades = stringBuilder.toString();
        helper.setText(R.id.base_tv_title,item.getName());
        helper.setText(R.id.base_tv_show,grades);
    }

}

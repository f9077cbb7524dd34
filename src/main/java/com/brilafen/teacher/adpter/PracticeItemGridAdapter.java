/*
 * Shows each student of a class as one cell in item_practicegriditem, with the name passed through
 * CommonUtils.string2Short. PracticeAdapter builds one of these per session row and places it in a
 * five-column grid.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.utils.CommonUtils;

import java.util.List;

public class PracticeItemGridAdapter extends BaseQuickAdapter<StudentDataBean, BaseViewHolder> {
    private Context context;

    public PracticeItemGridAdapter(Context context, @Nullable List<StudentDataBean> data) {
        super(R.layout.item_practicegriditem, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, StudentDataBean item) {
        TextView name_tx = helper.getView(R.id.item_name);
        // The name and the value 13 go to string2Short, and its result becomes the displayed text.
        name_tx.setText(CommonUtils.string2Short(item.getName(), 13));
    }
}

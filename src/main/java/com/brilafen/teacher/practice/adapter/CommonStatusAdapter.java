/*
 * Binds each CommonCheckEntity to a list row. The item name goes to the title, and the integer
 * value picks a grade label and a face icon. BaseQuickAdapter calls convert for each row it shows
 * and reuses row views, so every bind must reset what it changes.
 */
package com.brilafen.teacher.practice.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.CommonCheckEntity;

import java.util.List;

public class CommonStatusAdapter extends BaseQuickAdapter<CommonCheckEntity,BaseViewHolder> {
    public CommonStatusAdapter(int layoutResId, @Nullable List<CommonCheckEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonCheckEntity item) {
        TextView tv_title=helper.getView(R.id.tv_item_title);
        TextView tv_level=helper.getView(R.id.tv_level);
        ImageView iv_level=helper.getView(R.id.iv_level);
        int value= item.getValue();
        tv_title.setText(item.getItem());
        // The default colour is set on every bind because only value 4 turns the label red.
        // Without it, a reused row would keep the red.
        tv_level.setTextColor(mContext.getResources().getColor(R.color.color_212121));
        // For example, value 3 shows 合格 with the same smile_two icon as value 2. Value 0 shows 未填写
        // with the smile_three icon that value 4 also uses.
        if (value==1){
            tv_level.setText("优");
            iv_level.setImageResource(R.mipmap.smile_one);
        }else if (value==2){
            tv_level.setText("良");
            iv_level.setImageResource(R.mipmap.smile_two);
        }else if (value==3){
            tv_level.setText("合格");
            iv_level.setImageResource(R.mipmap.smile_two);
        }else if (value==4){
            tv_level.setText("不合格");
            iv_level.setImageResource(R.mipmap.smile_three);
            tv_level.setTextColor(mContext.getResources().getColor(R.color.color_ff2c4d));
        }else if (value==0){
            tv_level.setText("未填写");
            iv_level.setImageResource(R.mipmap.smile_three);
        }
    }
}

/*
 * Binds each FixedSelectEntity to one selectable text row that shows its grade name. The row whose
 * adapter position equals the stored selection is highlighted, and every row is sized by the
 * content flag. The caller sets the row height with setisContent and moves the highlight with
 * setSelectPosition, which redraws all rows.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.FixedSelectEntity;
import com.brilafen.teacher.utils.videoutils.UIUtil;

import java.util.List;

/**
 * 固定日程中的选择上课内容适配器
 */

public class FixedSelectAdapter extends BaseQuickAdapter<FixedSelectEntity, BaseViewHolder> {
    private Context context;
    /**
     * True gives 60dp rows and false gives 35dp rows. Changing it redraws nothing by itself, so it
     * reaches only rows bound afterwards.
     */
    private boolean iscontent=true;
    /**
     * Starts at 0, so the first row is highlighted until setSelectPosition is called.
     */
    private int selected=0;

    public FixedSelectAdapter(Context context, @Nullable List<FixedSelectEntity> data) {
        super(R.layout.item_fixedselectcontetn, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FixedSelectEntity item) {
        TextView content_tx=helper.getView(R.id.item_content_tx);
        int height=0;
        if (iscontent){
            height= UIUtil.dip2px(context,60);
        }else {
            height= UIUtil.dip2px(context,35);
        }
        ViewGroup.LayoutParams params=content_tx.getLayoutParams();
        params.height=height;
        content_tx.setLayoutParams(params);
        // Compared against the adapter position, so the selection follows list order. For example,
        // after setSelectPosition(2) only the third row gets the red text and red line background,
        // and all others get the gray pair.
        int item_position=helper.getAdapterPosition();
        if (selected==item_position){
            content_tx.setTextColor(context.getResources().getColor(R.color.color_ff2c4d));
            content_tx.setBackgroundResource(R.drawable.red_selectlinecolor);
        }else {
            content_tx.setTextColor(context.getResources().getColor(R.color.color_212121));
            content_tx.setBackgroundResource(R.drawable.gray_unselectlinecolor);
        }
        content_tx.setText(item.getGrade_name());
    }
    public void setisContent(boolean isContent){
        this.iscontent=isContent;
    }
    public void setSelectPosition(int selectPosition){
        this.selected=selectPosition;
        notifyDataSetChanged();
    }
}

/*
 * Lists MusicEntity names and highlights one selected row with a red name and a visible underline,
 * while the other rows use the 212121 colour and keep the line invisible. The row at adapter
 * position 0 also shows the identification label. selectedPosition starts at -1, so no row is
 * highlighted until singleCheck is called.
 */
package com.brilafen.teacher.room.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.room.entity.MusicEntity;

import java.util.List;

public class MusicListAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
    private Context context;
    /**
     * -1 matches no adapter position, so it means nothing is selected.
     */
    int selectedPosition=-1;
    public MusicListAdapter(Context context, @Nullable List<MusicEntity> data) {
        super(R.layout.item_musiclist, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MusicEntity item) {
        TextView item_name=helper.getView(R.id.item_name);
        TextView item_Identification=helper.getView(R.id.item_Identification);
        View view=helper.getView(R.id.v_checked_line);
        helper.setText(R.id.item_name,item.getName());
        // Taps on item_layout are reported through BaseQuickAdapter's child-click callback, where
        // singleCheck can be called.
        helper.addOnClickListener(R.id.item_layout);
        int adapterPosition = helper.getAdapterPosition();
        if(adapterPosition==0){
            item_Identification.setVisibility(View.VISIBLE);
        }else{
            item_Identification.setVisibility(View.GONE);
        }
        if(selectedPosition==adapterPosition){
            item_name.setTextColor(mContext.getResources().getColor(R.color.color_ff2c4d));
            view.setVisibility(View.VISIBLE);
        }else{
            item_name.setTextColor(mContext.getResources().getColor(R.color.color_212121));
            // INVISIBLE rather than GONE keeps the line's space, so row height stays the same
            // whether a row is selected or not.
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Stores the selected position and rebinds the rows, so the previously selected one loses its
     * highlight.
     */
    public void singleCheck(int selectedPosition){
        // A value that matches no row, such as -1, simply leaves every row unhighlighted after the
        // full rebind.
        this.selectedPosition=selectedPosition;
        notifyDataSetChanged();
    }
}

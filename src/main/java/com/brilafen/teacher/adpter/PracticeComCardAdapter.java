/*
 * ListView adapter that shows each CommonEntity's c text in an item_card_practicecomment card.
 * Inflated views are reused through a ViewHoderM stored as the view tag. setData swaps the backing
 * list and redraws, and the count always follows the current list's size.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.CommonEntity;

import java.util.List;

public class PracticeComCardAdapter extends BaseAdapter {
    List<CommonEntity> list;
    Context context;

    public PracticeComCardAdapter(Context context, List<CommonEntity> list) {
        this.list = list;
        this.context = context;
    }

    public void setData(List<CommonEntity> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list must not be null here, because its size is read without a check.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHoderM hoderM = null;
        // A new card is inflated and its two TextViews looked up only when the ListView has no
        // view to recycle. Otherwise the holder saved in the tag avoids repeating the findViewById
        // calls.
        if (convertView == null) {
            hoderM = new ViewHoderM();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_card_practicecomment, null);
            hoderM.item_comcontent = (TextView) convertView.findViewById(R.id.item_comcontent);
            hoderM.item_comtitle = (TextView) convertView.findViewById(R.id.item_comtitle);
            convertView.setTag(hoderM);
        } else {
            hoderM = (ViewHoderM) convertView.getTag();
        }

        // The entity comes from the current list at this position, so after setData the cards
        // follow the new list's order.
        CommonEntity item = list.get(i);
        hoderM.item_comcontent.setText(item.getC());
        return convertView;
    }


    public static class ViewHoderM {
        TextView item_comtitle;
        TextView item_comcontent;
    }

}

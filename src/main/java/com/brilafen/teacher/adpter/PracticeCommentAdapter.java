/*
 * ListView adapter that turns each CommonEntity into an editable comment field and writes edits
 * straight back into that entity. As a result, the list passed in or set through setData always
 * holds the latest text. Each row's EditText keeps its current TextWatcher in its tag. On rebind,
 * the old watcher is removed, the entity's c text is filled in, and a new watcher tied to the new
 * entity is attached.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.entity.CommonEntity;

import java.util.List;

public class PracticeCommentAdapter extends BaseAdapter {
    /**
     * The row watchers change the entities in this list in place.
     */
    List<CommonEntity> list;
    Context context;
    boolean isDelete=false;
    private OnDeleteListener onDeleteListener;

    public PracticeCommentAdapter(Context context,List<CommonEntity> list){
        this.list=list;
        this.context=context;
    }
    public void setOnDeleteListener(OnDeleteListener onDeleteListener){
        this.onDeleteListener=onDeleteListener;
    }
    public  void setData(List<CommonEntity> list){
        this.list=list;
        notifyDataSetChanged();
    }
    public void setisShowDelete(boolean is){
        this.isDelete=is;
    }
    public  interface  OnDeleteListener{
        void onDelete(int position);
    }
    @Override
    public int getCount() {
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
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHoderM hoderM=null;
         if (convertView==null){
             hoderM=new ViewHoderM();
             convertView=LayoutInflater.from(context).inflate(R.layout.item_practicecomment,null);
             hoderM.item_delete=(TextView) convertView.findViewById(R.id.item_delete);
             hoderM.editcommon_move=(EditText) convertView.findViewById(R.id.editcommon_move);
             convertView.setTag(hoderM);
         }else {
             hoderM= (ViewHoderM) convertView.getTag();
         }

        final CommonEntity itemObj = list.get(i);
        //先移除复用视图上的旧监听，避免setText回写到之前的条目
        if (hoderM.editcommon_move.getTag() instanceof TextWatcher){
            hoderM.editcommon_move.removeTextChangedListener((TextWatcher) hoderM.editcommon_move.getTag());
        }
        // The text is set while no watcher is attached, so filling the field does not write back
        // into any entity. The new watcher is added only after this step.
        hoderM.editcommon_move.setText(itemObj.getC());
        TextWatcher watcher=new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {



            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or null text stores "" in content, c and pic. Otherwise all three receive
                // the same string; for example, typing "good" sets each of them to "good".
                if (TextUtils.isEmpty(s)){
                    itemObj.setContent("");
                    itemObj.setC("");
                    itemObj.setPic("");
                }else {
                    itemObj.setContent(s.toString());
                    itemObj.setC(s.toString());
                    itemObj.setPic(s.toString());
                }

            }
        };
        hoderM.editcommon_move.addTextChangedListener(watcher);
        // Saved in the tag so the next bind of this recycled view can find and remove it.
        hoderM.editcommon_move.setTag(watcher);

        return convertView;
    }
    public static class ViewHoderM{
        TextView item_delete;
        EditText editcommon_move;

    }

}

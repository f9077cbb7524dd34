/*
 * Shows one EditText per InputBookEntity and writes each edit straight back into that entity's
 * content, so the list itself holds the typed text. Rows are reused through a holder kept in the
 * row view's tag. Each EditText keeps its current TextWatcher in its own tag, so getView can
 * detach it before rebinding.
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

import com.brilafen.teacher.R;
import com.brilafen.teacher.mine.entity.InputBookEntity;

import java.util.List;

public class RegisterEditInputAdapter extends BaseAdapter {
    List<InputBookEntity> list;
    Context context;
    public RegisterEditInputAdapter(Context context,  List<InputBookEntity> list){
        this.list = list;
        this.context = context;
    }
    /**
     * Replaces the backing list and redraws. The list must not be null, since getCount calls size
     * on it.
     */
    public  void setData(List<InputBookEntity> list){
        this.list  = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position boxed as an Integer, not the InputBookEntity. Read entities from
        // list instead.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHoderM holder = null;
        if (view == null) {
            holder = new ViewHoderM();
            view = LayoutInflater.from(context).inflate(R.layout.item_registerinput,null);
            holder.editcommon_move = (EditText) view.findViewById(R.id.register_inputbook);
            view.setTag(holder);
        }else{
            holder = (ViewHoderM) view.getTag();
        }

        final InputBookEntity itemObj = list.get(i);
        // Drop the watcher left by the previous item of a recycled view
        if(holder.editcommon_move.getTag() instanceof  TextWatcher){
            holder.editcommon_move.removeTextChangedListener((TextWatcher) (holder.editcommon_move.getTag()));
        }
        // setText runs after the old watcher is removed and before the new one is added, so
        // loading this item's text writes into no entity.
        holder.editcommon_move.setText(itemObj.getContent());
        TextWatcher  watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field stores an empty string rather than keeping the previous
                // content.
                if(TextUtils.isEmpty(s)){
                    itemObj.setContent("");
                }else {
                    itemObj.setContent(s.toString());
                }
            }
        };

        holder.editcommon_move.addTextChangedListener(watcher);
        holder.editcommon_move.setTag(watcher);
        return view;

    }
    public static class ViewHoderM {
        EditText editcommon_move;
    }
}

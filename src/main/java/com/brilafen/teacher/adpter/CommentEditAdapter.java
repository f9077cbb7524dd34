/*
 * Binds one comment-edit row: its video time, text and edited bitmap.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.practice.model.CommentEditModel;

import java.util.List;

/**
 * classname CommentEditAdapter
 * 编辑和之前的四合一图片编辑 adapter
 */

public class CommentEditAdapter extends BaseQuickAdapter<CommentEditModel, BaseViewHolder> {

    private Context context;

    public CommentEditAdapter(Context context, @Nullable List<CommentEditModel> data) {
        super(R.layout.item_commentlayout, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentEditModel item) {
        // Each bind resets all three views from the model, so recycled rows show no stale content.
        TextView mTextTime = helper.getView(R.id.videotime_tv);
        TextView mTextDelete= helper.getView(R.id.delete_tv);
        TextView mTextEdit = helper.getView(R.id.edit_tv);
        TextView mTextContent = helper.getView(R.id.edit_cotentshowtv);
        ImageView mImageEdit = helper.getView(R.id.item_editiamge_iv);

        mTextTime.setText(item.getTime());
        mTextContent.setText(item.getContent());
        mImageEdit.setImageBitmap(item.getEditBitmap());

        // Delete and edit are reported through the base adapter's child-click listener, and the
        // host removes or edits the model at the given position.
        helper.addOnClickListener(R.id.delete_tv);
        helper.addOnClickListener(R.id.edit_tv);

    }
}

/*
 * BaseQuickAdapter over VideoEditInfo items; it binds each video_item row by loading the item's
 * path into id_image with Glide.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.utils.videoutils.VideoEditInfo;

import java.util.List;

/**
 * Thumbnail strip that loads each VideoEditInfo image from local storage.
 */
public class VideoImageListAdapter extends BaseQuickAdapter<VideoEditInfo, BaseViewHolder> {
    Context context;

    public VideoImageListAdapter(Context context, @Nullable List<VideoEditInfo> data) {
        super(R.layout.video_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoEditInfo item) {
        ImageView imageView = helper.getView(R.id.id_image);
        Glide.with(context).load("file://" + item.path).into(imageView);
    }
}

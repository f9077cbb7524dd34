/*
 * Shows the images of personal certification material in a grid, one ImageView per string, and
 * hands each string to GlideImageLoader.loadImg as the image source.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;
import com.brilafen.teacher.utils.GlideImageLoader;

/**
 * 个人认证资料图片展示
 */

public class MyPersonGridImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;

    public MyPersonGridImageAdapter(Context context) {

        // No initial list is passed, so the grid stays empty until data is set through the base
        // adapter.
        super(R.layout.item_myperson_gridimage);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView imageView = helper.getView(R.id.item_gridimage);

        GlideImageLoader.loadImg(context, item, imageView);


    }
}

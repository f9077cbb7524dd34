/*
 * Grid adapter that shows certificate images for a new teacher, where each list item is an image
 * location string.
 */
package com.brilafen.teacher.adpter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilafen.teacher.R;

import java.util.List;

/**
 * classname CertificateAdapter
 *
 * 新增老师 证书展示
 */

public class CertificateAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context context;

    public CertificateAdapter(Context context, @Nullable List<String> data) {
        super(R.layout.item_addteachercertificate, data);

        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView datasbeans = helper.getView(R.id.show_imageview);
        // Glide loads the string into show_imageview and replaces any load still pending on that
        // recycled view.
        Glide.with(context).load(item).into(datasbeans);

    }

}

/*
 * Wraps Glide so that callers load an image into an ImageView with one call, and every request
 * cross-fades in. The variants differ in source (URL, File, Bitmap, resource id), transformation
 * (center crop, fit center, rounded corners, circle crop) and placeholder/error drawable.
 * Glide.with ties each request to the given context.
 */
package com.brilafen.teacher.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.brilafen.teacher.R;

import java.io.File;

public class GlideImageLoader {
    /**
     * Shared placeholder and error options. loadImg clones this object before adding centerCrop,
     * so the shared instance stays unchanged for loadImgBit, which applies it as is.
     */
    private static RequestOptions options = new RequestOptions()
            .placeholder(R.mipmap.ic_empty_logo)
            .error(R.mipmap.ic_empty_logo);

    public static void loadImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(options.clone().centerCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * No placeholder, error drawable or transformation is applied.
     */
    public static void loadImgNona(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadImgFitCenter(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(new RequestOptions().fitCenter())
                .into(imageView);
    }

    /**
     * The RoundedCorners radius is 8 pixels, with no placeholder.
     */
    public static void loadRoundImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(8)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadImgFile(Context context, File file, ImageView imageView) {
        Glide.with(context)
                .load(file)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadImgBit(Context context, Bitmap bmp, ImageView imageView) {
        Glide.with(context)
                .load(bmp)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    /**
     * Circle-cropped, with the default header drawable shown while loading or when the load fails.
     */
    public static void loadCirImg(Context context, String url, ImageView imageView) {
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_defult_header)
                        .error(R.mipmap.ic_defult_header)
                        .circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }

    public static void loadCirImg(Context context, int resourceId, ImageView imageView) {
        Glide.with(context)
                .load(Integer.valueOf(resourceId))
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.ic_defult_header)
                        .error(R.mipmap.ic_defult_header)
                        .circleCrop())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView);
    }
}

package com.brilafen.teacher.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilafen.teacher.utils.GlideImageLoader;
import com.brilafen.teacher.utils.videoutils.UIUtil;

import java.util.List;

/**
 * Picture grid with an "add" cell after the last picture. It shows the caller's own list (no
 * copy), so the caller finds the add cell at position == list.size() of that same list; each
 * picture is a local path or a URL.
 */
public class GVChooseImageAdapter extends BaseAdapter {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;

    private final Context context;
    private List<String> data;

    public GVChooseImageAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Shows another list object from now on.
     */
    public void setNewData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends to the list shown, which is the caller's list.
     */
    public void addData(List<String> paths) {
        data.addAll(paths);
        notifyDataSetChanged();
    }

    public List<String> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return position < data.size() ? data.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < data.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int size = UIUtil.dip2px(context, 80);
        if (getItemViewType(position) == TYPE_ADD) {
            TextView add = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            add.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
            add.setGravity(Gravity.CENTER);
            add.setText("+");
            add.setTextSize(32);
            add.setTextColor(Color.GRAY);
            add.setBackgroundColor(Color.parseColor("#EEEEEE"));
            return add;
        }
        ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        image.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.loadImg(context, data.get(position), image);
        return image;
    }
}

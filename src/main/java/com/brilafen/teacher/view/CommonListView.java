/*
 * ListView that ignores the height limit its parent gives it and measures against a very large
 * maximum. It therefore reports the full height of all its rows, which lets it sit inside a
 * scrolling container without scrolling itself.
 */
package com.brilafen.teacher.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class CommonListView extends ListView{
    public CommonListView(Context context){
        super(context);
    }
    public CommonListView(Context context, AttributeSet attrs){
        super(context,attrs);
    }
    public CommonListView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CommonListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes){
        super(context,attrs,defStyleAttr,defStyleRes);
    }
    /**
     * The size is shifted right by two because MeasureSpec keeps the mode in the top two bits of
     * the int, so a larger size would spill into the mode bits. The incoming height spec is thrown
     * away entirely.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 以最大高度测量，使列表在滚动容器中完整展开
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

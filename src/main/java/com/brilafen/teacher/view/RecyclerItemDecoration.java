package com.brilafen.teacher.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.HashMap;

/**
 * The same spacing around every item, in pixels, read from the keys "top_decoration",
 * "bottom_decoration", "left_decoration" and "right_decoration" (see ItemDecorationUtil); a
 * missing key means no space on that side.
 */
public class RecyclerItemDecoration extends RecyclerView.ItemDecoration {
    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public RecyclerItemDecoration(HashMap<String, Integer> spaces) {
        top = valueOf(spaces, "top_decoration");
        bottom = valueOf(spaces, "bottom_decoration");
        left = valueOf(spaces, "left_decoration");
        right = valueOf(spaces, "right_decoration");
    }

    private static int valueOf(HashMap<String, Integer> spaces, String key) {
        Integer value = spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(left, top, right, bottom);
    }
}

/*
 * Builds a RecyclerItemDecoration from four spacing values, passed to it as a map under the keys
 * top_decoration, bottom_decoration, left_decoration and right_decoration.
 */
package com.brilafen.teacher.utils;

import com.brilafen.teacher.view.RecyclerItemDecoration;

import java.util.HashMap;

public class ItemDecorationUtil {
    public static RecyclerItemDecoration setItemDecoration(int top, int bottom, int left, int right) {
        HashMap<String, Integer> map = new HashMap<>(4);
        map.put("top_decoration", top);
        map.put("bottom_decoration", bottom);
        map.put("left_decoration", left);
        map.put("right_decoration", right);
        return new RecyclerItemDecoration(map);
    }
}

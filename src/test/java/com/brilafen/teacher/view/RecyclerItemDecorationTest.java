/*
 * Checks the offsets that ItemDecorationUtil and RecyclerItemDecoration give a list item. A fresh
 * RecyclerView and View stand for any item, and each side comes from its own map key or argument;
 * missing keys give 0.
 */
package com.brilafen.teacher.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brilafen.teacher.utils.ItemDecorationUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

/**
 * The spacing that every list of the app gets through ItemDecorationUtil.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecyclerItemDecorationTest {

    private static Rect offsets(RecyclerView.ItemDecoration decoration) {
        // A bare parent and view with empty state, so the offsets cannot depend on the item's
        // position.
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        Rect rect = new Rect();
        decoration.getItemOffsets(rect, new View(RuntimeEnvironment.getApplication()), parent, new RecyclerView.State());
        return rect;
    }

    @Test
    public void eachKeyGivesItsSide() {
        // setItemDecoration takes top, bottom, left, right.
        assertEquals(new Rect(3, 1, 4, 2), offsets(ItemDecorationUtil.setItemDecoration(1, 2, 3, 4)));

        HashMap<String, Integer> onlyBottom = new HashMap<>();
        onlyBottom.put("bottom_decoration", 4);
        // Only the bottom key is set, so every other side is 0.
        assertEquals(new Rect(0, 0, 0, 4), offsets(new RecyclerItemDecoration(onlyBottom)));
    }
}

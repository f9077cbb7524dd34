/*
 * Reserves mSize pixels to the right of and below each cell in getItemOffsets, then paints the
 * divider into those same gaps in onDraw. Both use the same last-column and last-row tests, so the
 * lines drawn match the space kept. The span count comes from a GridLayoutManager, and any other
 * layout manager counts as one column. The tests work on adapter positions, so they treat each
 * item as one span wide.
 */
package com.brilafen.teacher.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid RecyclerView: one to the right of every cell but the last
 * column and one below every cell but the last row. The line is the theme's listDivider.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mSize;

    public DividerGridItemDecoration(Context context) {
        // Reads the theme's listDivider drawable, and recycles the TypedArray at once after taking
        // index 0.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        mDivider = divider != null ? divider : new ColorDrawable(Color.LTGRAY);
        mSize = Math.max(1, mDivider.getIntrinsicHeight());
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    /**
     * Example: spanCount 3 and position 5 give (5+1) % 3 == 0, a last column. With spanCount 1
     * every item is the last column, so no right-hand line appears.
     */
    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    /**
     * Rounds the row count up. Example: 7 items in 3 columns give (7+2)/3 = 3 rows, so positions 6
     * and up (row 2) are the last row and position 5 (row 1) is not.
     */
    private boolean isLastRow(int position, int spanCount, int itemCount) {
        int rows = (itemCount + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A child that is being removed has no adapter position, so it gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        // Uses the item count of the current layout pass, so the last row follows inserts and
        // removals.
        int itemCount = state.getItemCount();
        outRect.set(0, 0,
                isLastColumn(position, spanCount) ? 0 : mSize,
                isLastRow(position, spanCount, itemCount) ? 0 : mSize);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (!isLastRow(position, spanCount, itemCount)) {
                int top = child.getBottom() + params.bottomMargin;
                // The horizontal line runs mSize past the right edge so it also covers the corner
                // where it crosses the vertical line.
                mDivider.setBounds(child.getLeft() - params.leftMargin, top,
                        child.getRight() + params.rightMargin + mSize, top + mSize);
                mDivider.draw(c);
            }
            if (!isLastColumn(position, spanCount)) {
                int left = child.getRight() + params.rightMargin;
                mDivider.setBounds(left, child.getTop() - params.topMargin,
                        left + mSize, child.getBottom() + params.bottomMargin);
                mDivider.draw(c);
            }
        }
    }
}

/*
 * Stand-in for Android-PickerView's wheel (com.contrarywind.view.WheelView): shows its adapter's
 * current item between the previous and the next one; a tap on either neighbour steps to it.
 * Written from this app's callers.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;

/**
 * Shows three TextViews, the current item between its neighbours, and moves one step when a
 * neighbour is tapped, stopping at the ends or wrapping when cyclic. The library's WheelView is a
 * View that scrolls by drag and fling; this stub cannot be dragged.
 */
public class WheelView extends LinearLayout {

    /** Told when a tap moves the wheel (not when the code sets it). */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final TextView[] rows = new TextView[3];
    private WheelAdapter adapter;
    private int current;
    private boolean cyclic = true;
    private OnItemSelectedListener listener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        for (int i = 0; i < rows.length; i++) {
            final int step = i - 1;
            TextView row = new TextView(context);
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, pad, 0, pad);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, step == 0 ? 18 : 14);
            row.setTextColor(step == 0 ? Color.parseColor("#212121") : Color.parseColor("#9B9B9B"));
            if (step != 0) {
                row.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        step(step);
                    }
                });
            }
            rows[i] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        render();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setCurrentItem(current);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        current = Math.max(0, Math.min(index, count() - 1));
        render();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private void step(int by) {
        int count = count();
        int next = current + by;
        if (cyclic && count > 0) {
            next = (next + count) % count;
        }
        if (next < 0 || next >= count || next == current) {
            return;
        }
        current = next;
        render();
        if (listener != null) {
            listener.onItemSelected(current);
        }
    }

    private void render() {
        int count = count();
        for (int i = 0; i < rows.length; i++) {
            int index = current + i - 1;
            if (cyclic && count > 1 && i != 1) {
                index = (index + count) % count;
            }
            boolean shown = index >= 0 && index < count && (i == 1 || index != current);
            rows[i].setText(shown ? String.valueOf(adapter.getItem(index)) : "");
        }
    }
}

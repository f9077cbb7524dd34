/*
 * Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview.view.TimePickerView): a dialog with one
 * WheelView per shown field (year .. second), kept inside the builder's range; "确定" reports the
 * picked date to the OnTimeSelectListener. Written from this app's callers.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Builds a dialog with a cancel and a confirm bar above one wheel for each field that the
 * builder's type array turns on. clampAndRefresh rebuilds each wheel so that it lists only the
 * values the field may take inside the start and end range. A wheel tap goes through pick, which
 * keeps the day inside its month, and confirm passes the current date to the listener. Unlike the
 * library's TimePickerView, which extends BasePickerView rather than Dialog, this stub is a plain
 * Dialog.
 */
public class TimePickerView extends Dialog {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar current = Calendar.getInstance();
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] minimums = new int[FIELDS.length];

    public TimePickerView(TimePickerBuilder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listener = builder.listener;
        start = Calendar.getInstance();
        if (builder.startDate != null) {
            start.setTimeInMillis(builder.startDate.getTimeInMillis());
        } else {
            start.set(1900, 0, 1, 0, 0, 0);
        }
        end = Calendar.getInstance();
        if (builder.endDate != null) {
            end.setTimeInMillis(builder.endDate.getTimeInMillis());
        } else {
            end.set(2100, 11, 31, 23, 59, 59);
        }
        if (builder.date != null) {
            current.setTimeInMillis(builder.date.getTimeInMillis());
        }

        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getContext().getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout bar = new LinearLayout(getContext());
        bar.setBackgroundColor(builder.titleBgColor);
        TextView cancel = barButton("取消", builder.cancelColor, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView submit = barButton("确定", builder.submitColor, pad);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTimeSelect(current.getTime(), v);
                }
                dismiss();
            }
        });
        bar.addView(cancel);
        bar.addView(new View(getContext()), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(getContext());
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= builder.type.length || !builder.type[i]) {
                continue;
            }
            final int field = i;
            WheelView wheel = new WheelView(getContext());
            wheel.setCyclic(false);
            wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    pick(field, minimums[field] + index);
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        root.addView(wheelRow);
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(builder.gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        clampAndRefresh();
    }

    private TextView barButton(String text, int color, int pad) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextColor(color);
        button.setGravity(Gravity.CENTER);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    /** Sets one field and keeps the day inside its month. */
    private void pick(int field, int value) {
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = current.get(FIELDS[i]);
        }
        values[field] = value;
        current.set(values[0], values[1], 1, values[3], values[4], values[5]);
        current.set(Calendar.DAY_OF_MONTH, Math.min(values[2], current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        clampAndRefresh();
    }

    /** Keeps the date inside the range and gives each wheel the values its field may take. */
    private void clampAndRefresh() {
        if (current.before(start)) {
            current.setTimeInMillis(start.getTimeInMillis());
        }
        if (current.after(end)) {
            current.setTimeInMillis(end.getTimeInMillis());
        }
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = atStart ? start.get(FIELDS[i]) : current.getActualMinimum(FIELDS[i]);
            int max = atEnd ? end.get(FIELDS[i]) : current.getActualMaximum(FIELDS[i]);
            int value = current.get(FIELDS[i]);
            atStart &= value == start.get(FIELDS[i]);
            atEnd &= value == end.get(FIELDS[i]);
            if (wheels[i] == null) {
                continue;
            }
            List<String> labels = new ArrayList<>();
            for (int v = min; v <= max; v++) {
                labels.add((FIELDS[i] == Calendar.MONTH ? v + 1 : v) + UNITS[i]);
            }
            minimums[i] = min;
            wheels[i].setAdapter(new ArrayWheelAdapter<>(labels));
            wheels[i].setCurrentItem(value - min);
        }
    }
}

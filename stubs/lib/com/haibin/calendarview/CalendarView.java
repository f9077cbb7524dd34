/*
 * Stand-in for CalendarView 3.4 (com.haibin.calendarview.CalendarView): a month grid of day
 * TextViews (weeks from Sunday) with one selected day (view selected, red disc), marked days from
 * setSchemeDate (view activated, pink disc), today in red, and month paging by the calls or by a
 * horizontal swipe. Setting the select listener reports the current selection once, posted.
 * Written from this app's callers.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Lays out a weekday row and a 6-by-7 grid, which render fills for the shown month, offset by the
 * weekday of its 1st. A month move, by call or by a swipe wider than a quarter of the view,
 * selects today or the 1st and reports the month and then the selection. A cell tap selects its
 * day as a click. The library pages months in a ViewPager, whereas this stub redraws one grid.
 */
public class CalendarView extends LinearLayout {

    public interface OnCalendarSelectListener {
        /**
         * This stub has no date range, so onCalendarOutOfRange is never called; the library calls
         * it when a day outside its range is clicked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int RED = Color.parseColor("#FF2C4D");
    private static final int PINK = Color.parseColor("#FFD5DC");
    private static final int TEXT = Color.parseColor("#212121");

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView[] cells = new TextView[42];
    private int year;
    private int month;
    private Calendar selected;
    private Map<String, Calendar> schemes = new HashMap<>();
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private float downX;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        LinearLayout week = new LinearLayout(context);
        for (String name : WEEK) {
            TextView label = cell(context);
            label.setText(name);
            label.setTextColor(Color.parseColor("#9B9B9B"));
            week.addView(label, new LayoutParams(0, height, 1f));
        }
        addView(week);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                final TextView day = cell(context);
                day.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v.getTag() != null) {
                            select(day(year, month, (Integer) v.getTag()), true);
                        }
                    }
                });
                cells[row * 7 + col] = day;
                line.addView(day, new LayoutParams(0, height, 1f));
            }
            addView(line);
        }
        selected = today();
        year = selected.getYear();
        month = selected.getMonth();
        render();
    }

    /** Takes over a touch that moves sideways past the touch slop: it becomes a swipe. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(event.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /** A swipe to the left shows the next month, to the right the previous one. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                if (dx < 0) scrollToNext();
                else scrollToPre();
            }
        }
        return true;
    }

    private static TextView cell(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static Calendar today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return day(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public int getCurYear() {
        return today().getYear();
    }

    public int getCurMonth() {
        return today().getMonth();
    }

    public int getCurDay() {
        return today().getDay();
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (selectListener != null) {
                        selectListener.onCalendarSelect(selected, false);
                    }
                }
            });
        }
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /** Marks the days whose toString() is a key of the map, and only those. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes = schemeDates == null ? new HashMap<String, Calendar>() : new HashMap<>(schemeDates);
        render();
    }

    public void scrollToNext() {
        showMonth(month == 12 ? year + 1 : year, month == 12 ? 1 : month + 1);
    }

    public void scrollToPre() {
        showMonth(month == 1 ? year - 1 : year, month == 1 ? 12 : month - 1);
    }

    /** Goes back to today's month and selects today. */
    public void scrollToCurrent() {
        Calendar today = today();
        if (today.getYear() != year || today.getMonth() != month) {
            showMonth(today.getYear(), today.getMonth());
        } else {
            select(today, false);
        }
    }

    /** Shows the month, reports it, and selects today there or else the 1st. */
    private void showMonth(int newYear, int newMonth) {
        year = newYear;
        month = newMonth;
        Calendar today = today();
        boolean current = today.getYear() == year && today.getMonth() == month;
        selected = current ? today : day(year, month, 1);
        render();
        if (monthListener != null) {
            monthListener.onMonthChange(year, month);
        }
        select(selected, false);
    }

    private void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        render();
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
    }

    private void render() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        int days = first.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        Calendar today = today();
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            int number = i - offset + 1;
            boolean inMonth = number >= 1 && number <= days;
            cell.setVisibility(inMonth ? VISIBLE : INVISIBLE);
            cell.setEnabled(inMonth);
            if (!inMonth) {
                cell.setText("");
                cell.setTag(null);
                continue;
            }
            Calendar date = day(year, month, number);
            boolean isSelected = date.equals(selected);
            boolean marked = schemes.containsKey(date.toString());
            cell.setText(String.valueOf(number));
            cell.setTag(number);
            cell.setSelected(isSelected);
            cell.setActivated(marked);
            cell.setTextColor(isSelected ? Color.WHITE : date.equals(today) ? RED : TEXT);
            if (isSelected || marked) {
                GradientDrawable disc = new GradientDrawable();
                disc.setShape(GradientDrawable.OVAL);
                disc.setColor(isSelected ? RED : PINK);
                cell.setBackground(disc);
            } else {
                cell.setBackground(null);
            }
        }
    }
}

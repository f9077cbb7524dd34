/*
 * Bottom picker for a time of day on a half-hour grid, with one wheel for the hours "00" to "23"
 * and one for the minutes "00" or "30". Sure reads both wheels, builds "HH:mm", passes it to
 * QuantumListener and then dismisses; cancel dismisses without reporting anything.
 */
package com.brilafen.teacher.goclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.brilafen.teacher.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HourPickDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCancel, tvSure;
    private WheelView hourWheel, minuteWheel;
    private QuantumListener quantumListener;
    /**
     * Only two minute choices exist, so every reported time ends in "00" or "30". Combined with
     * the 24 hours, that gives 48 possible values.
     */
    private List<String> minutes = new ArrayList<String>(Arrays.asList("00", "30"));
    private List<String> hours = new ArrayList<String>(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"));

    public HourPickDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.time_pick_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        tvCancel = (TextView) findViewById(R.id.tv_cancal);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        hourWheel = (WheelView) findViewById(R.id.start_wheelview);
        minuteWheel = (WheelView) findViewById(R.id.end_wheelview);
        init();
    }

    private void init() {
        tvCancel.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        // Non-cyclic, so the wheels stop at their first and last entries instead of wrapping
        // around.
        hourWheel.setCyclic(false);
        minuteWheel.setCyclic(false);
        hourWheel.setAdapter(new ArrayWheelAdapter<String>(hours));
        minuteWheel.setAdapter(new ArrayWheelAdapter(minutes));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancal:
                dismiss();
                break;
            case R.id.tv_sure:
                getPickTime();
                dismiss();
                break;
        }
    }

    /**
     * Public, so a caller can read the wheels without dismissing. With no listener set, the string
     * is built and then discarded.
     */
    public void getPickTime() {
        int hourItem = hourWheel.getCurrentItem();
        int minuteItem = minuteWheel.getCurrentItem();
        // Wheel indices map straight into the lists. For example, hour index 9 and minute index 1
        // give "09" + ":" + "30" = "09:30".
        String quantum = hours.get(hourItem) + ":" + minutes.get(minuteItem);
        if (quantumListener != null)
            quantumListener.getQuantum(quantum);
    }

    public void setQuantumListener(QuantumListener quantumListener) {
        this.quantumListener = quantumListener;
    }

    public interface QuantumListener {
        void getQuantum(String quantum);
    }
}

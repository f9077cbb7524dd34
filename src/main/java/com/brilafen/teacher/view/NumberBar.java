/*
 * Shows how far students have got as a percentage, filling a progress bar and a text label with
 * the same value. The layout is inflated into this view, and each count is divided by a maximum
 * that can be set and starts at 4.
 */
package com.brilafen.teacher.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brilafen.teacher.R;

public class NumberBar extends LinearLayout{
    private ProgressBar barNum;
    private TextView barShow;

    private double studentMax = 4;

    public NumberBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.number_bar_layout,this);
        barNum = (ProgressBar) findViewById(R.id.bar_num);
        barShow = (TextView) findViewById(R.id.bar_show);
    }
    public void setStudentMax(double max){
        studentMax = max;
    }

    public void setStudentOK(int studentOK){
        // The int count is divided by a double, so the result keeps its fraction: 3 of 4 gives 75.
        // The cast then drops the fraction, so 1 of 3 shows 33.
        int progress =(int) (studentOK/studentMax*100);
        barNum.setProgress(progress);
        barShow.setText(""+progress+"%");
    }
}

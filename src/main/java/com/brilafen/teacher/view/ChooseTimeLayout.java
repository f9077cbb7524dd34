/*
 * Compound view with start and end text fields that both open one shared hour picker and show the
 * picked value in the field that was tapped. The brightColor flag controls both the look, through
 * setBrightColor, and whether taps do anything, in onClick. The end field can only be picked once
 * the start field holds text. After any pick that leaves both fields non-empty, the pair is passed
 * to TwoTvNotNullListener.
 */
package com.brilafen.teacher.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;
import com.brilafen.teacher.goclass.dialog.HourPickDialog;
import com.brilafen.teacher.utils.CommonUtils;

/**
 * 自定义时间选择器
 */

public class ChooseTimeLayout extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    private TextView tvStart, tvEnd;
    private View vLine;
    /**
     * Created on first use and reused for both fields. Its callback is replaced each time it
     * opens, so the result goes to the field tapped most recently.
     */
    private HourPickDialog pickDialog;
    //true表示变亮色，反之变灰色
    private boolean brightColor = true;
    private TwoTvNotNullListener notNullListener;

    public ChooseTimeLayout(Context context) {
        this(context, null);
    }

    public ChooseTimeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById calls below can find them. Inflation has to happen before those lookups.
        inflate(mContext, R.layout.time_choose_layout, this);
        tvStart = (TextView) findViewById(R.id.tv_start);
        tvEnd = (TextView) findViewById(R.id.tv_end);
        vLine = findViewById(R.id.v_line);
        tvStart.setOnClickListener(this);
        tvEnd.setOnClickListener(this);
        init();
    }


    private void init() {
        // Applies the styling that matches the default brightColor of true, so a new view starts
        // out clickable and bright.
        setBrightColor(brightColor);

    }

    @Override
    public void onClick(View v) {
        //如果不是亮颜色，则其状态不可点击
        if (!brightColor) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tv_start) {
            //显示时间
            showTimePick(tvStart);
        } else if (id == R.id.tv_end) {
            // Blocks picking an end time while the start field is empty and shows a toast instead.
            if (TextUtils.isEmpty(getTvStart())) {
                ToastUtil.showToast("请先选择开始时间");
                return;
            }
            showTimePick(tvEnd);
        }
    }

    private void showTimePick(final TextView tvShow) {
        if (pickDialog == null) {
            pickDialog = new HourPickDialog(mContext, R.style.bottom_dialog);
        }
        //设置回调
        pickDialog.setQuantumListener(new HourPickDialog.QuantumListener() {
            @Override
            public void getQuantum(String quantum) {
                tvShow.setText(quantum);
                // A pick always sets the dark text color, even if the fields were last styled
                // grey.
                tvShow.setTextColor(CommonUtils.getColor(R.color.color_212121));
                tvShow.setGravity(Gravity.CENTER);
                if (notNullListener != null) {
                    // Fires only when both fields have text. It fires on the pick that completes
                    // the pair and again on every pick after that.
                    if (!TextUtils.isEmpty(getTvStart()) && !TextUtils.isEmpty(getTvEnd())) {
                        notNullListener.getTwoTvString(getTvStart(), getTvEnd());
                    }
                }
            }
        });

        pickDialog.show();
    }

    public String getTvStart() {
        return this.tvStart.getText().toString();
    }

    public String getTvEnd() {
        return this.tvEnd.getText().toString();
    }

    /**
     * Sets the text only. It does not change the color or call the listener.
     */
    public void setTvStart(String text) {
        tvStart.setText(text);
    }

    public void setTvEnd(String text) {
        tvEnd.setText(text);
    }


    /**
     * The argument is a boxed Boolean, so null throws NullPointerException when it is unboxed in
     * the if.
     */
    public void setBrightColor(Boolean isBright) {
        if (isBright) {
            tvStart.setBackground(CommonUtils.getDrawable(R.drawable.timequantum_checked_shape));
            tvEnd.setBackground(CommonUtils.getDrawable(R.drawable.timequantum_checked_shape));
            vLine.setBackgroundColor(CommonUtils.getColor(R.color.color_212121));
            tvStart.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.mipmap.time_select), null);
            tvEnd.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.mipmap.time_select), null);
            tvStart.setTextColor(CommonUtils.getColor(R.color.color_212121));
            tvEnd.setTextColor(CommonUtils.getColor(R.color.color_212121));
        } else {
            tvStart.setBackground(CommonUtils.getDrawable(R.drawable.timequantum_unchecked_shape));
            tvEnd.setBackground(CommonUtils.getDrawable(R.drawable.timequantum_unchecked_shape));
            vLine.setBackgroundColor(CommonUtils.getColor(R.color.color_979797));
            tvStart.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.mipmap.time_unselect), null);
            tvEnd.setCompoundDrawablesWithIntrinsicBounds(null, null, CommonUtils.getDrawable(R.mipmap.time_unselect), null);
            tvStart.setTextColor(CommonUtils.getColor(R.color.color_9b9b9b));
            tvEnd.setTextColor(CommonUtils.getColor(R.color.color_9b9b9b));
        }
        // Stored after styling. onClick reads this value to decide whether taps are ignored.
        brightColor = isBright;
    }

    /**
     * 设置回调
     *
     * @param notNullListener
     */
    public void setNotNullListener(TwoTvNotNullListener notNullListener) {
        this.notNullListener = notNullListener;
    }

    public interface TwoTvNotNullListener {
        void getTwoTvString(String startTime, String endTime);
    }
}

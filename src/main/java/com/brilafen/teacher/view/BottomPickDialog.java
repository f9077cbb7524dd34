/*
 * Shows a full-width dialog at the bottom of the screen with one or two wheel pickers filled from
 * string lists, and reports the picked strings when the user confirms. The constructors store the
 * lists and then call init. init inflates the layout, sets the window size and position, wires
 * both buttons and gives each wheel an adapter according to which lists hold items. On confirm,
 * onClick reads each wheel's current position, looks up the matching strings, passes them to the
 * listener and closes the dialog. The listener has to be set before confirm is pressed, or the
 * selection is not reported.
 */
package com.brilafen.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.brilafen.teacher.R;

import java.util.List;

/**
 * 底部弹出式dialog
 */

public class BottomPickDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private TextView tvCancal,tvSure,tvShowTime;//取消，确认按钮
    private WheelView startWheel,endWheel;//数据选择器
    private OnResultClickListener onResultClickListener;//确定按钮，返回回调接口
    private List<String> hours; //第一位显示的数据集合
    private List<String> minutes;//第二位显示的数据集合
    /**
     * Both start as empty strings and are only overwritten when the matching list has items. They
     * also keep their value between confirms, so with a single list the second callback argument
     * is "" unless it was set earlier.
     */
    private String oneString = "",twoString="";
    /**
     * Leaves minutes null, so init takes the single-wheel branch and hides the second wheel.
     */
    public BottomPickDialog(@NonNull Context context, List<String> hours,int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.hours = hours;
        // Must run after the lists are assigned, because init chooses the adapters from them.
        init();
    }
    public BottomPickDialog(@NonNull Context context, List<String> hours,List<String> minutes,int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        this.hours = hours;
        this.minutes = minutes;
        init();
    }

    /**
     * 确定按钮，返回回调接口
     * @param onResultClickListener
     */
    public void setOnResultClickListener(OnResultClickListener onResultClickListener){
        this.onResultClickListener=onResultClickListener;
    }

    /**
     * 初始化
     */
    private void init() {
        this.setContentView(R.layout.bottom_pick_layout);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        //设置窗口宽度为充满全屏
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为包裹内容
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口显示在底部
        attributes.gravity = Gravity.BOTTOM;
        //初始化控件
        tvCancal = (TextView) findViewById(R.id.tv_cancal);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        startWheel = (WheelView) findViewById(R.id.start_wheelview);
        endWheel = (WheelView) findViewById(R.id.end_wheelview);
        //设置点击事件
        tvCancal.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        //设置滚动不循滚
       startWheel.setCyclic(false);
       endWheel.setCyclic(false);
        //设置适配器
        if(hours!=null&&hours.size()!=0&&minutes!=null&&minutes.size()!=0) {
            startWheel.setVisibility(View.VISIBLE);
            endWheel.setVisibility(View.VISIBLE);
            ArrayWheelAdapter one = new ArrayWheelAdapter(hours);
            startWheel.setAdapter(one);
            ArrayWheelAdapter two = new ArrayWheelAdapter(minutes);
            endWheel.setAdapter(two);
        }else if(hours!=null&&hours.size()!=0){
            startWheel.setVisibility(View.VISIBLE);
            endWheel.setVisibility(View.GONE);
            ArrayWheelAdapter one = new ArrayWheelAdapter(hours);
            startWheel.setAdapter(one);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_cancal) {
            dismiss();
        } else if (id == R.id.tv_sure) {
            //若监听不为空则执行接口
            if (onResultClickListener != null) {
                // Positions index straight into the lists. For example, with hours ["08","09"] and
                // the second row selected, oneString becomes "09". The hidden second wheel is read
                // too, but its position is used only when minutes has items.
                int hourPosition = startWheel.getCurrentItem();
                int minutePosition = endWheel.getCurrentItem();
                if(hours!=null&&hours.size()!=0){
                    oneString = hours.get(hourPosition);
                }
                if(minutes!=null&&minutes.size()!=0){
                    twoString = minutes.get(minutePosition);
                }
                onResultClickListener.onResult(oneString,twoString);

            }
            // Closes the dialog on confirm whether or not a listener was set.
            dismiss();
        }
    }


    /**
     *  供外部调用的确认回调接口
     */
    public interface OnResultClickListener {
        void onResult(String oneString,String twoString);
    }

}

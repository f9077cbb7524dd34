/*
 * Centered dialog for confirming a class deletion or a leave request, or for offering a support
 * call button when neither is allowed. Callers configure it with delOrLeave for the wording,
 * setCanDel for which buttons show, initScheduleInfo for the date and students, and setCustomPhone
 * for the number. The delete and call buttons only forward to SureCallback or CallMoblieCallback
 * and leave dismissal to the caller, while close and cancel just dismiss.
 */
package com.brilafen.teacher.goclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilafen.teacher.R;
import com.brilafen.teacher.beginclass.entity.StudentDataBean;
import com.brilafen.teacher.goclass.bean.SchedulesBean;
import com.brilafen.teacher.utils.CommonUtils;
import com.brilafen.teacher.utils.DateFormatUtils;

public class DelClassDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView delclassIvClose;
    private Button delclassBtnSure, delclassBtnCancel, delclassBtnCall;
    private TextView delclassTvDate, delclassTvStudents, delclassTvTitle, delclassTvHint;
    private CallMoblieCallback moblieCallback;
    private SureCallback sureCallback;
    private String mPhone;

    public DelClassDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.delclass_dialog);
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of the screen width, dividing first: 1080 / 5 = 216, times 4 = 864 pixels.
        params.width = width / 5 * 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        delclassIvClose = (ImageView) findViewById(R.id.delclass_iv_close);
        delclassBtnSure = (Button) findViewById(R.id.delclass_btn_del);
        delclassBtnCancel = (Button) findViewById(R.id.delclass_btn_cancal);
        delclassBtnCall = (Button) findViewById(R.id.delclass_btn_call);
        delclassTvDate = (TextView) findViewById(R.id.delclass_tv_date);
        delclassTvStudents = (TextView) findViewById(R.id.delclass_tv_students);
        delclassTvTitle = (TextView) findViewById(R.id.delclass_tv_title);
        delclassTvHint = (TextView) findViewById(R.id.delclass_tv_hint);
        init();
    }

    private void init() {
        delclassIvClose.setOnClickListener(this);
        delclassBtnSure.setOnClickListener(this);
        delclassBtnCancel.setOnClickListener(this);
        delclassBtnCall.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delclass_iv_close:
            case R.id.delclass_btn_cancal:
                dismiss();
                break;
            case R.id.delclass_btn_del:
                // Does not dismiss, so the SureCallback owner must close the dialog.
                if (sureCallback != null) sureCallback.sure();
                break;
            case R.id.delclass_btn_call:
                // Calls only when a callback is set and setCustomPhone has supplied a non-empty
                // number.
                if (moblieCallback != null && !TextUtils.isEmpty(mPhone))
                    moblieCallback.callMoblie(mPhone);
                break;
        }
    }

    /**
     * Switches between the two button sets. INVISIBLE rather than GONE keeps the hidden buttons'
     * space, so the layout does not shift between modes.
     */
    public void setCanDel(boolean canDel) {
        if (canDel)
            canDel();
        else
            notDel();
    }

    public void canDel() {
        delclassBtnCall.setVisibility(View.INVISIBLE);
        delclassBtnSure.setVisibility(View.VISIBLE);
        delclassBtnCancel.setVisibility(View.VISIBLE);
    }

    public void notDel() {
        delclassBtnCall.setVisibility(View.VISIBLE);
        delclassBtnSure.setVisibility(View.INVISIBLE);
        delclassBtnCancel.setVisibility(View.INVISIBLE);
    }

    /**
     * Stores the number for the call button and shows it in the label. A null phone stays null, so
     * the call is skipped, but string concatenation makes the label end in "null".
     */
    public void setCustomPhone(String phone) {
        mPhone = phone;
        delclassBtnCall.setText("联系客服 " + phone);
    }

    /**
     * Type 1 selects the leave wording for a fixed course, and any other value selects the delete
     * wording for a one-off course. Only the texts change, not which callback fires.
     */
    public void delOrLeave(int type) {
        if (type == 1) {
            delclassTvTitle.setText("请假固定课程");
            delclassTvHint.setText(CommonUtils.getString(R.string.leave_hint));
            delclassBtnSure.setText("请假");
        } else {
            delclassTvTitle.setText("删除零散课程");
            delclassTvHint.setText(CommonUtils.getString(R.string.del_hint));
            delclassBtnSure.setText("删除");
        }
    }

    /**
     * The date always comes from start_time, but the students line is written only for course_type
     * 1 and otherwise keeps its previous text. Each name goes through CommonUtils.string2Short
     * with 9 and is followed by two spaces, then " (1V4)" is appended, so an empty student list
     * gives just the prefix and suffix. A null student list makes the loop throw.
     */
    public void initScheduleInfo(SchedulesBean schedulesBean) {
        delclassTvDate.setText("日期：" + DateFormatUtils.formatIntYYYYMMDDHHmm(schedulesBean.getStart_time()));
        if (schedulesBean.getCourse_type() == 1) { //1v4 课程展示其学员信息
            StringBuilder sb = new StringBuilder("学员：");
            for (StudentDataBean dataBean : schedulesBean.getStudent_data()) {
                sb.append(CommonUtils.string2Short(dataBean.getName(), 9) + "  ");
            }
            sb.append(" (1V4)");
            delclassTvStudents.setText(sb);
        }
    }

    public void setSureCallback(SureCallback sureCallback) {
        this.sureCallback = sureCallback;
    }

    public void setMoblieCallback(CallMoblieCallback moblieCallback) {
        this.moblieCallback = moblieCallback;
    }

    public interface SureCallback {
        void sure();
    }

    public interface CallMoblieCallback {
        void callMoblie(String phone);
    }
}

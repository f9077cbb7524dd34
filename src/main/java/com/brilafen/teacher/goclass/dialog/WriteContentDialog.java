/*
 * Shows a bottom-anchored dialog where a teacher types a teaching plan, with a toggle that swaps
 * the text box for an example list and back. Taps on the close icon, submit button, example link
 * and collapse button all go through onClick. Each tap either toggles the two views, dismisses the
 * dialog, or checks the text and hands it to the registered CommitEtcontentCallback. The caller
 * pairs clearEtContent(position) with getPosition to remember which item the dialog was opened
 * for. dispatchTouchEvent hides the soft keyboard when a press lands outside the focused EditText.
 */
package com.brilafen.teacher.goclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilafen.mvp.utils.ToastUtil;
import com.brilafen.teacher.R;

/**
 * 输入教学计划弹窗
 */
public class WriteContentDialog extends Dialog implements View.OnClickListener {


    /**
     * Kept so dispatchTouchEvent can look up the InputMethodManager from the context the dialog
     * was built with.
     */
    private Context mContext;


    private ImageView               ivClose;
    private EditText                etContent;
    private Button                  btnSure;
    private TextView                tvExamplePlan;
    private TextView                tvExampleList;
    private Button                  btnCloseExam;
    private CommitEtcontentCallback etcontentCallback;
    /**
     * Item index recorded by clearEtContent and read back by getPosition; it stays 0 until
     * clearEtContent is first called.
     */
    private int position = 0;

    public WriteContentDialog(@NonNull Context context,
                              int themeResId) {
        super(context,
              themeResId);
        mContext = context;
        setContentView(R.layout.dialog_write_content);
        Window      window = getWindow();
        WindowManager.LayoutParams lp     = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        ivClose = (ImageView) findViewById(R.id.write_iv_close);
        etContent = (EditText) findViewById(R.id.wdl_et_content);
        btnSure = (Button) findViewById(R.id.wdl_btn_towrite);
        tvExamplePlan = (TextView) findViewById(R.id.wdl_tv_examPlan);
        tvExampleList = (TextView) findViewById(R.id.wdl_tv_examList);
        btnCloseExam = (Button) findViewById(R.id.wdl_btn_closeExam);
        // Must run after the findViewById calls above, since it registers this dialog as the click
        // listener on those views; tvExampleList gets no listener, so taps on the list itself do
        // nothing.
        init();
    }

    private void init() {
        ivClose.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        tvExamplePlan.setOnClickListener(this);
        btnCloseExam.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wdl_btn_closeExam:

                closeExam();
                break;
            case R.id.wdl_btn_towrite: // 提交
                commitEtcontent();
                break;
            case R.id.wdl_tv_examPlan:
                examplePlan();

                break;
            case R.id.write_iv_close:
                // The example list is visible only while the examples are open, so with the
                // examples open the close icon first collapses them and only a second tap
                // dismisses.
                if (tvExampleList.getVisibility() == View.GONE) {
                    // 直接关闭弹窗
                    dismiss();
                } else {
                    closeExam();
                }
                break;
        }
    }

    /**
     * Reverse of examplePlan: each of the same four views gets the opposite visibility, so only
     * the input box and the example link remain shown.
     */
    private void closeExam() {
        tvExamplePlan.setVisibility(View.VISIBLE);
        etContent.setVisibility(View.VISIBLE);

        tvExampleList.setVisibility(View.GONE);
        btnCloseExam.setVisibility(View.GONE);

    }

    private void examplePlan() { // 展开示例
        tvExampleList.setVisibility(View.VISIBLE);
        btnCloseExam.setVisibility(View.VISIBLE);
        tvExamplePlan.setVisibility(View.GONE);
        etContent.setVisibility(View.GONE);
    }


    /**
     * TextUtils.isEmpty is true only for zero length, so text such as "  " passes and reaches the
     * callback. The dialog stays open after a submit, and with no callback set a non-empty submit
     * does nothing.
     */
    private void commitEtcontent() {
        if (TextUtils.isEmpty(getEtContent())) {
            ToastUtil.showToast("请输入教学计划再进行提交");
            return;
        }
        if (etcontentCallback != null) {
            etcontentCallback.getEtcontent(getEtContent());
        }
    }

    public String getEtContent() {
        return etContent.getText().toString(); // 当前对话框的输入框内容
    }

    /**
     * setText(null) leaves the box empty; the stored position is what getPosition returns until
     * the next call.
     */
    public void clearEtContent(int position) {
        this.position = position;
        etContent.setText(null);
    }

    public void setEtContent(String etContent) {
        this.etContent.setText(etContent);
    }

    public int getPosition() {
        return position;
    }

    public void setEtcontentCallback(CommitEtcontentCallback etcontentCallback) {
        this.etcontentCallback = etcontentCallback;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press (ACTION_DOWN) is checked for hiding the keyboard; the press then goes
        // through the normal Dialog dispatch so the tapped view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isShouldHideInput returns false for a null focus, so v is non-null whenever
            // getWindowToken is reached.
            if (isShouldHideInput(v,
                                  ev)) {
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                                                0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v,
                                     MotionEvent event) {
        // Example: an EditText at window position (40, 200) sized 600×120 spans x 40–640 and y
        // 200–320. A tap at (100, 250) is inside and returns false; a tap at (100, 400) returns
        // true. A tap exactly at x = 40 also counts as outside, because the comparisons are
        // strict.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left   = leftTop[0];
            int top    = leftTop[1];
            int bottom = top + v.getHeight();
            int right  = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public interface CommitEtcontentCallback {
        void getEtcontent(String etcontent);
    }
}

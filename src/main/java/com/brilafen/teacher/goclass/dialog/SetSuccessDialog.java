/*
 * Centered notice dialog, four fifths of the screen wide, whose body text is set by
 * setSetTvContent. The OK button passes the clicked view to the DialogBtnClickListener, if one is
 * set, and then dismisses; the close icon only dismisses.
 */
package com.brilafen.teacher.goclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilafen.teacher.R;
import com.brilafen.teacher.view.dialog.DialogBtnClickListener;

public class SetSuccessDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView setIvClose;
    private TextView setTvTitle, setTvBackShow, setTvContent;
    private Button setBtnOk;
    /**
     * Public and also settable through setmClickListener. Null is allowed and simply skips the
     * notification.
     */
    public DialogBtnClickListener mClickListener;

    public SetSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int heightPixels = metrics.heightPixels;
        setContentView(R.layout.setsuccess_layout);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Same four-fifths width rule as the other dialogs: a 1080-pixel-wide screen gives 1080 /
        // 5 * 4 = 864 pixels.
        params.width = widthPixels / 5 * 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        setIvClose = (ImageView) findViewById(R.id.set_iv_close);
        setTvTitle = (TextView) findViewById(R.id.set_tv_title);
        setTvBackShow = (TextView) findViewById(R.id.set_tv_backshow);
        setBtnOk = (Button) findViewById(R.id.set_btn_ok);
        setTvContent = (TextView) findViewById(R.id.set_tv_content);
        init();
    }

    private void init() {
        setIvClose.setOnClickListener(this);
        setBtnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_iv_close:
                dismiss();
                break;
            // The listener runs before dismiss, so any navigation it starts begins while the
            // dialog is still showing.
            case R.id.set_btn_ok:
                if (mClickListener != null)
                    mClickListener.onNavigate(view);
                dismiss();
                break;
        }
    }

    /**
     * Replaces only the body text.
     */
    public void setSetTvContent(String content) {
        setTvContent.setText(content);
    }
    /**
     * 点击跳转
     */
    public void setmClickListener(DialogBtnClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }
}

/*
 * Centered result dialog that shows an icon, a state line and a content line for a start or
 * fixed-class outcome. setRpState and setFixClassState fill all three from a success flag,
 * choosing the welcome or cry icon and the success or failure string. The single button calls
 * BtnOnClickListener, if set, and then dismisses, and no close icon is wired.
 */
package com.brilafen.teacher.goclass.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.brilafen.teacher.utils.CommonUtils;

public class StartSuccessDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private ImageView ivState;
    private TextView tvState, tvContent;
    private Button btnSure;
    private BtnOnClickListener btnOnClickListener;

    public void setBtnOnClickListener(BtnOnClickListener btnOnClickListener) {
        this.btnOnClickListener = btnOnClickListener;
    }


    /**
     * The two-argument constructor with the bottom_dialog theme, which inflates
     * start_success_dialog and finds ivState, tvState, tvContent and btnSure.
     */
    public StartSuccessDialog(@NonNull Context context) {
        this(context, R.style.bottom_dialog);
    }

    public StartSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        setContentView(R.layout.start_success_dialog);
        WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Four fifths of the screen width, centered, with the height wrapping the content.
        params.width = width / 5 * 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        ivState = (ImageView) findViewById(R.id.sdialog_iv_state);
        tvState = (TextView) findViewById(R.id.sdialog_tv_state);
        tvContent = (TextView) findViewById(R.id.sdialog_tv_content);
        btnSure = (Button) findViewById(R.id.sdialog_btn_sure);
        init();
    }

    private void init() {
        btnSure.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sdialog_btn_sure:
                // The callback is optional and runs before dismiss; without one, the dialog just
                // closes.
                if (btnOnClickListener != null) {
                    btnOnClickListener.onDismissClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Lets a caller set the icon alone; the two state methods below call this together with the
     * text setters.
     */
    public void setIvState(Drawable drawable) {
        ivState.setImageDrawable(drawable);
    }

    public void setTvState(String state) {
        tvState.setText(state);
    }


    public void setTvContent(String content) {
        tvContent.setText(content);
    }

    /**
     * 成功时显示默认内容，失败时直接显示传入的内容
     */
    public void setRpState(boolean success, String content) {
        setIvState(CommonUtils.getDrawable(success ? R.mipmap.welcome : R.mipmap.cry));
        setTvState(CommonUtils.getString(success ? R.string.startsuccess : R.string.startfailure));
        setTvContent(success ? CommonUtils.getString(R.string.question) : content);
    }

    /**
     * Unlike setRpState, this shows the passed content in both outcomes, so on success the caller
     * must supply the text itself.
     */
    public void setFixClassState(boolean success, String content) {
        setIvState(CommonUtils.getDrawable(success ? R.mipmap.welcome : R.mipmap.cry));
        setTvState(CommonUtils.getString(success ? R.string.startsuccess : R.string.startfailure));
        setTvContent(content);
    }

    /**
     * Notified when the single button is tapped, just before the dialog dismisses.
     */
    public interface BtnOnClickListener {
        void onDismissClick();
    }
}

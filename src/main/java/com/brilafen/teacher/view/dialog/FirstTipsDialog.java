/*
 * Shows a non-cancellable tips dialog made of HTML-formatted text, a container that can host a
 * surface view, and one close button. Its views are looked up in onCreate, so setLocalView and
 * setInstructionText work only after the dialog has been created, for example after show().
 * Closing takes the surface view out of the container, reports onPositive to the listener if one
 * is set, and then dismisses.
 */
package com.brilafen.teacher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brilafen.teacher.R;

/**
 * 第一次篇弹框
 */
public class FirstTipsDialog extends Dialog {

    private FrameLayout flSelfContainer;
    private Button btnClose;
    private TextView class_cotenttv;
    private DialogBtnClickListener mClickListener;
    private SurfaceView mLocalView;

    public void setOnBtnClickListener(DialogBtnClickListener mClickListener){
        this.mClickListener = mClickListener;
    }

    /** 添加本地视图*/
    public void setLocalView(SurfaceView mLocalView){
        // A null view is ignored, so any view set earlier is kept.
        if (mLocalView==null)return;
        this.mLocalView = mLocalView;
        // flSelfContainer is set only in initViews, so this call needs onCreate to have run
        // already.
        flSelfContainer.addView(mLocalView);
    }

    public FirstTipsDialog(@NonNull Context context) {
        this(context,R.style.dialog);
    }
    public FirstTipsDialog(@NonNull Context context,int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_course_tips);

        Window mWindow = this.getWindow();
        WindowManager wm = mWindow.getWindowManager();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is 90% of the default display's width, so 1080 pixels gives 972.
        lp.width = (int)(wm.getDefaultDisplay().getWidth()*0.9);
        mWindow.setAttributes(lp);
        setCancelable(false);

        initViews();
    }

    private void initViews() {
        class_cotenttv = (TextView)findViewById(R.id.class_cotenttv);
        flSelfContainer = (FrameLayout) findViewById(R.id.fl_self_container);
        btnClose = (Button) findViewById(R.id.btn_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The surface view is taken out of the container before dismiss, so the same view
                // can be added to another parent later.
                if (mLocalView!=null){
                    flSelfContainer.removeView(mLocalView);
                }
                if (mClickListener!=null){
                    mClickListener.onPositive(v);
                }
                dismiss();
            }
        });
    }

    /** 设置提示的文字*/
    public void setInstructionText(String text){
        // The text is read as HTML markup, so tags are turned into styling instead of being shown
        // as written.
        class_cotenttv.setText(Html.fromHtml(text));
    }


}

/*
 * Builds the same confirmation dialog as DoubleConfirmDialog, from the same layout and with a
 * builder of its own, but only half the screen wide. The builder's text fields are read in
 * onCreate on first show, and its listener on each click. After reporting the click, either button
 * dismisses the dialog.
 */
package com.brilafen.teacher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.brilafen.teacher.R;

/**
 * 二次确认对话框
 */
public class DoubleSmallConfirmDialog extends Dialog{
    private TextView tvTitle, tvTipMain, tvTipDesc;
    private DConfirmBuilder builder;
    private Button btnPositive, btnNavigate;
    public DoubleSmallConfirmDialog(DConfirmBuilder builder) {
        // Both the dialog's context and the default button labels come from the builder's context,
        // so it must not be left unset.
        super(builder.context, R.style.normal_dialog);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_double_confirm);
        //设置窗口位置和大小
        Window dialogWindow = this.getWindow();
        WindowManager windowManager = dialogWindow.getWindowManager();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        d.getMetrics(metrics);
        // A 1080-pixel-wide display gives 540 pixels. Height is left as the window already has it.
        lp.width = (int) (metrics.widthPixels * 0.5); // 设置dialog宽度为屏幕的50%
        dialogWindow.setAttributes(lp);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTipMain = (TextView) findViewById(R.id.tip_main);
        tvTipDesc = (TextView) findViewById(R.id.tip_desc);
        btnPositive = (Button) findViewById(R.id.btn_positive);
        btnNavigate = (Button) findViewById(R.id.btn_navigate);

        // Passing a null title leaves the title view empty.
        tvTitle.setText(builder.title==null ? "" : builder.title);
        // A tip line appears only when its text is non-null; an unset tip keeps the layout's own
        // visibility.
        if (builder.tipMain!=null){
            tvTipMain.setVisibility(View.VISIBLE);
            tvTipMain.setText(builder.tipMain==null ? "" : builder.tipMain);
        }

        if (builder.tipDesc!=null){
            tvTipDesc.setVisibility(View.VISIBLE);
            tvTipDesc.setText(builder.tipDesc==null ? "" : builder.tipDesc);
        }
        // A missing label falls back to the commit string resource.
        btnPositive.setText(builder.positive==null ? builder.context.getString(R.string.commit) : builder.positive);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is skipped when no listener was set, yet the dialog still closes
                // after the click.
                if (builder.mClickListener!=null){
                    builder.mClickListener.onPositive(view);
                }
                DoubleSmallConfirmDialog.this.dismiss();
            }
        });
        // A missing label falls back to the cancel string resource.
        btnNavigate.setText(builder.navigate==null ? builder.context.getString(R.string.cancle) : builder.navigate);
        btnNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder.mClickListener!=null){
                    builder.mClickListener.onNavigate(view);
                }
                DoubleSmallConfirmDialog.this.dismiss();
            }
        });
    }

    /**
     * A chained builder whose setters each return itself. Any value not set stays null and is
     * replaced by a default or empty text when the dialog is created.
     */
    public static class DConfirmBuilder {
        public String title,tipMain,tipDesc,positive,navigate;
        public Context context;
        public DialogBtnClickListener mClickListener;

        public DConfirmBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public DConfirmBuilder setTipMain(String tipMain) {
            this.tipMain = tipMain;
            return this;
        }

        public DConfirmBuilder setTipDesc(String tipDesc) {
            this.tipDesc = tipDesc;
            return this;
        }

        public DConfirmBuilder setPositive(String positive) {
            this.positive = positive;
            return this;
        }

        public DConfirmBuilder setNavigate(String navigate) {
            this.navigate = navigate;
            return this;
        }

        public DConfirmBuilder setContext(Context context) {
            this.context = context;
            return this;
        }

        public DConfirmBuilder setmClickListener(DialogBtnClickListener mClickListener) {
            this.mClickListener = mClickListener;
            return this;
        }

        /**
         * The dialog reads this builder when it is first shown, so setters called before show()
         * still take effect.
         */
        public DoubleSmallConfirmDialog build() {
            return new DoubleSmallConfirmDialog(this);
        }
    }
}

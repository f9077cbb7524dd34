/*
 * Shows a fixed example sheet anchored at the bottom of the screen, sized to the full width and
 * the height of its content. Back and outside touches cannot close it; only its close icon and
 * close button do, and both simply dismiss it.
 */
package com.brilafen.teacher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilafen.teacher.R;

/**
 *  示例
 */
public class ExampleShowDialog extends Dialog {

    private TextView delclass_tv_content;
    private Button wdl_btn_closeExam;
    private ImageView write_iv_close;

    public ExampleShowDialog(@NonNull Context context) {
        // The one-argument form uses the load_dialog style; the other lets the caller pick the
        // theme.
        super(context, R.style.load_dialog);
    }
    public ExampleShowDialog(@NonNull Context context,int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commontexample);

        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        // With cancel turned off, the two controls wired in initViews are the only way to close
        // the sheet.
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        wdl_btn_closeExam = (Button) findViewById(R.id.wdl_btn_closeExam);
        write_iv_close = (ImageView) findViewById(R.id.write_iv_close);
        write_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wdl_btn_closeExam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

}

/*
 * Shows a small centered notice, half the display wide, whose one button just closes it. No
 * callback reports the close.
 */
package com.brilafen.teacher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.brilafen.teacher.R;

/** 网络异常提示 */
public class NetInvalidDialog extends Dialog {

    public NetInvalidDialog(@NonNull Context context) {
        super(context, R.style.normal_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_net_invalid);
        Window mWindow = this.getWindow();
        WindowManager wm = mWindow.getWindowManager();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // A 1080-pixel-wide display gives a dialog 540 pixels wide.
        lp.width = (int)(wm.getDefaultDisplay().getWidth()*0.5);
        mWindow.setAttributes(lp);

        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


}

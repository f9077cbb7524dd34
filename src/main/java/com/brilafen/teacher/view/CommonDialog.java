/*
 * Dialog that shows a given view with a given style and gravity, with its window width set to a
 * fraction of the default display width.
 */
package com.brilafen.teacher.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class CommonDialog extends Dialog {

    public CommonDialog(Context context, double widthScale, View layout, int style,int gravity){
        super(context,style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams params = window.getAttributes();
        Display d = wm.getDefaultDisplay();
        params.gravity = gravity;
        // For example, a widthScale of 0.8 on a 1080 px display gives 864 px, with the fraction
        // truncated. The height is left unchanged.
        params.width = (int) (d.getWidth() * widthScale);
        window.setAttributes(params);
    }

}

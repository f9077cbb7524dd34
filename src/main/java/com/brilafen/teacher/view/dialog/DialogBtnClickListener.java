/*
 * Callback for the two buttons that the confirmation and tips dialogs offer.
 */
package com.brilafen.teacher.view.dialog;

import android.view.View;

public interface DialogBtnClickListener {
    // 点击确定按钮
    void onPositive(View v);
    // 点击取消按钮
    void onNavigate(View v);
}

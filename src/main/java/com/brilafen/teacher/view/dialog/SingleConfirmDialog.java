/*
 * Shows a non-cancelable dialog, 80% of the screen width, with a title, a content text and one
 * action button, plus a close icon that simply dismisses. Each setter calls show() before touching
 * a view, because onCreate, which runs on first show, is where initViews looks the views up. The
 * button's label is also kept in mPhone, and a button tap passes that value to BtnCallback and
 * then dismisses.
 */
package com.brilafen.teacher.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilafen.teacher.R;

public class SingleConfirmDialog extends Dialog {

    private ImageView delclass_iv_close;
    private TextView delclass_tv_title;
    private TextView delclass_tv_content;
    private Button delclass_btn_call;

    private Context context;
    private String mPhone;
    private BtnCallback btnCallback;

    /**
     * Uses the platform default dialog theme; the second constructor takes a theme from the
     * caller.
     */
    public SingleConfirmDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public SingleConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public void setBtnCallback(BtnCallback btnCallback) {
        this.btnCallback = btnCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_onebtnlayout);
        Window window = this.getWindow();
        WindowManager wm = window.getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        Display d = wm.getDefaultDisplay();
        // A 1080-pixel-wide display gives 864; the height is left as the window already has it.
        lp.width = (int) (d.getWidth() * 0.8);
        window.setAttributes(lp);
        setCancelable(false);
        initViews();
    }

    private void initViews() {
        delclass_iv_close = (ImageView) findViewById(R.id.delclass_iv_close);
        delclass_tv_title = (TextView) findViewById(R.id.delclass_tv_title);
        delclass_tv_content = (TextView) findViewById(R.id.delclass_tv_content);
        delclass_btn_call = (Button) findViewById(R.id.delclass_btn_call);

        delclass_iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        delclass_btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismiss and gets mPhone, which stays null until
                // setBtnContent, setBtnContentAddWords or setAllContent is called.
                if (btnCallback != null) {
                    btnCallback.callMoblie(mPhone);
                }
                dismiss();
            }
        });
    }

    public void setTitle(String title) {
        if (!isShowing()) {
            show();
        }
        delclass_tv_title.setText(title);
    }

    /**
     * show() must come first: before the first show the content view is still null.
     */
    public void setContent(String content) {
        if (!isShowing()) {
            show();
        }
        delclass_tv_content.setText(content);
    }

    public void setBtnContent(String btnContent) {
        if (!isShowing()) {
            show();
        }
        // The raw label doubles as the value handed to BtnCallback on a tap.
        mPhone=btnContent;
        delclass_btn_call.setText(btnContent);
    }

    public void setBtnContentAddWords(String btnContent) {
        if (!isShowing()) {
            show();
        }
        mPhone=btnContent;
        // Only the shown label gets the fixed prefix; mPhone keeps the bare value, so the callback
        // receives, say, the number without the prefix.
        delclass_btn_call.setText("联系客服  "+btnContent);
    }

    /**
     * Sets title, content and button label in one call, showing the dialog first; mPhone follows
     * the button label as in setBtnContent.
     */
    public void setAllContent(String title, String content, String btnContent, boolean redColor) {
        if (!isShowing()) {
            show();
        }
        delclass_tv_title.setText(title);
        delclass_tv_content.setText(content);
        mPhone=btnContent;
        delclass_btn_call.setText(btnContent);
        // False leaves the current color, so red persists if the dialog is reused.
        if (redColor) {
            delclass_tv_content.setTextColor(context.getResources().getColor(R.color.color_ff2c4d));
        }
    }

    /**
     * Implemented by the caller to act on the button's value; it is called before the dialog
     * dismisses.
     */
    public interface BtnCallback {
        void callMoblie(String mobile);
    }

}

package com.brilafen.teacher.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A box for a few lines of free text (introduction, awards, a comment). Its one child, a
 * multi-line EditText that fills it, is built in code.
 */
public class LinesEditView extends FrameLayout {
    private final EditText editText;

    public LinesEditView(Context context) {
        this(context, null);
    }

    public LinesEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinesEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setHintText(String hint) {
        editText.setHint(hint);
    }

    /**
     * null empties the box.
     */
    public void setContentText(String text) {
        editText.setText(text);
        editText.setSelection(editText.getText().length());
    }

    /**
     * The text typed; never null.
     */
    public String getContentText() {
        return editText.getText().toString();
    }
}

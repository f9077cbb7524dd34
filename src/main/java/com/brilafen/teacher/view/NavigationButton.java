/*
 * Radio button that can draw a filled dot near its top edge as an indicator. The constructor reads
 * the dot radius and color from attributes. showIndicator and hideIndicator set a flag and request
 * a redraw. onDraw draws the dot after the normal button content, so the dot appears on top.
 */
package com.brilafen.teacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.brilafen.mvp.utils.SystemUtil;
import com.brilafen.teacher.R;

public class NavigationButton extends AppCompatRadioButton {
    private Paint mPaint;
    private int mHintColor;
    private int radius;
    private boolean reDraw = false;

    public NavigationButton(Context context) {
        this(context, null);
    }

    public NavigationButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NavigationButton);
        // getDimension already gives pixels; the default is 5 dp.
        radius = (int) array.getDimension(R.styleable.NavigationButton_hint_radius, SystemUtil.dp2px(context, 5));
        // Read as a resource id rather than a color value, so the attribute has to reference a
        // color resource. ContextCompat resolves it below.
        mHintColor = array.getResourceId(R.styleable.NavigationButton_hint_color, R.color.colorPrimaryDark);
        array.recycle();
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(context, mHintColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (reDraw) {
            // The centre sits three radii right of the middle and one radius down, so the dot
            // touches the top edge. For example, a width of 200 and a radius of 10 give a centre
            // at (130, 10), using integer division.
            canvas.drawCircle(getWidth()/2+radius*3, radius, radius, mPaint);
        }
    }

    public void hideIndicator() {
        reDraw = false;
        // Redraws at once so that onDraw picks up the new flag.
        invalidate();
    }

    public void showIndicator() {
        reDraw = true;
        invalidate();
    }
}

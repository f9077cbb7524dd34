package com.brilafen.teacher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a picture (a video frame) stretched over the view and lets the finger draw red strokes on
 * top. getBitmap() gives the picture with the strokes at the view's size; clear() removes the
 * strokes and keeps the picture. In edit mode the view shows an earlier drawing and takes no new
 * strokes.
 */
public class HandWriteView extends View {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<Path> strokes = new ArrayList<>();
    private final Rect bounds = new Rect();
    private Bitmap background;
    private boolean isEdit;
    private float lastX;
    private float lastY;

    public HandWriteView(Context context) {
        this(context, null);
    }

    public HandWriteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandWriteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokePaint.setColor(Color.RED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    /**
     * The picture under the strokes; null leaves the view blank.
     */
    public void setBitmap(Bitmap bitmap) {
        background = bitmap;
        invalidate();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public void clear() {
        strokes.clear();
        invalidate();
    }

    /**
     * The picture and the strokes as one bitmap of the view's size; before layout, the picture
     * alone.
     */
    public Bitmap getBitmap() {
        if (getWidth() <= 0 || getHeight() <= 0) {
            return background;
        }
        Bitmap result = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        drawContent(new Canvas(result));
        return result;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas);
    }

    private void drawContent(Canvas canvas) {
        if (background != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(background, null, bounds, bitmapPaint);
        }
        for (Path path : strokes) {
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEdit) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(x, y);
                strokes.add(path);
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            default:
                if (!strokes.isEmpty()) {
                    strokes.get(strokes.size() - 1).lineTo(x, y);
                }
                break;
        }
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }
}

/*
 * Horizontal row of star images built from styled attributes: stars at indices below the rating
 * use the full drawable and the rest use the empty one. The constructor reads the attributes,
 * builds the children and installs a touch listener. When the bar is enabled, lifting a finger
 * converts the touch x into a rating, notifies the listener and rebuilds every star. setmRating
 * also rebuilds the stars. Any change to the rating or to numsStar takes effect only through
 * initView.
 */
package com.brilafen.teacher.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brilafen.teacher.R;

public class FDRatingBar extends LinearLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_FULL = 2;
    private int numsStar;
    private int mRating;
    private int mRatingHeight;
    private int mRatingWidth;
    private int mRatingPadding;
    private Drawable noneDrawable;
    private Drawable fullDrawable;
    private Context mContext;

    /**
     * Defaults to false from the attribute, so touches are ignored until the attribute or
     * setEnable turns this on.
     */
    private boolean isEnable;

    private OnRatingChangeListener mOnRatingChangeListener;

    public FDRatingBar(Context context) {
        this(context, null);
    }

    public FDRatingBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FDRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
        initView();
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        initTouchEvent();
    }


    private void init(Context context, AttributeSet attrs) {
        this.mContext = context;
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.FDRatingBar);
        // The defaults are 5 stars, a rating of 0, 10 px stars and no gap. getDimension returns
        // pixels, and its default is also read as pixels.
        numsStar = arr.getInt(R.styleable.FDRatingBar_numstar, 5);
        mRating = arr.getInt(R.styleable.FDRatingBar_rating, 0);
        mRatingHeight = (int) arr.getDimension(R.styleable.FDRatingBar_ratingheigth, 10);
        mRatingWidth = (int) arr.getDimension(R.styleable.FDRatingBar_ratingwidth, 10);
        mRatingPadding = (int) arr.getDimension(R.styleable.FDRatingBar_ratingpading, 0);
        noneDrawable = arr.getDrawable(R.styleable.FDRatingBar_drawnone);
        fullDrawable = arr.getDrawable(R.styleable.FDRatingBar_drawfull);
        isEnable = arr.getBoolean(R.styleable.FDRatingBar_enable, false);
        if (arr != null) {
            arr.recycle();
        }
    }

    private void initView() {
        // Clearing first makes repeated calls replace the stars instead of adding more. A rating
        // above numsStar fills every star, and a rating of 0 or less fills none.
        removeAllViews();
        for (int i = 0; i < numsStar; ++i) {
            addView(getImageView(i, i < mRating));
        }
    }

    private void initTouchEvent() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false when disabled leaves the event unconsumed, so other handlers can
                // still get it.
                if(!isEnable) return false;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        // In a vertical layout the touch is consumed but the rating stays the
                        // same, because the conversion below only looks at x.
                        if (getOrientation() != LinearLayout.HORIZONTAL) {
                            return true;
                        }
                        mRating = getTouchRating(event.getX());

                        if (mOnRatingChangeListener != null) {
                            mOnRatingChangeListener.onChange(mRating, numsStar);
                        }
                        // The listener is told before the stars are rebuilt, but it already
                        // receives the new rating.
                        initView();
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Counts the stars whose left edge is strictly left of x, stepping by star width plus gap. For
     * example, with a width of 10 and a gap of 5, x=12 gives 1 and x=16 gives 2. Any x of 0 or
     * less gives 0, and an x past the last star gives numsStar.
     */
    private int getTouchRating(float rawX) {
        float allWidth = 0;
        int result = 0;
        for (int i = 0;i<numsStar;i++){
            if(rawX>allWidth) result = i+1;
            allWidth+=(mRatingWidth+mRatingPadding);
        }
        return result;
    }

    public void setmRating(int mRating) {
        this.mRating = mRating;
        initView();
    }

    public void setEnable(boolean enable){
        this.isEnable = enable;
    }

    private ImageView getImageView(int pos, boolean isState) {
        ImageView imageView = new ImageView(mContext);
        LinearLayout.LayoutParams params = new LayoutParams(mRatingWidth, mRatingHeight);
        // The last star gets no right margin, so the row is numsStar*width + (numsStar-1)*gap
        // wide.
        if (pos < numsStar - 1) {
            params.setMargins(0, 0, mRatingPadding, 0);
        }
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageDrawable(isState ? fullDrawable : noneDrawable);
        return imageView;
    }


    public OnRatingChangeListener getmOnRatingChangeListener() {
        return mOnRatingChangeListener;
    }

    public void setmOnRatingChangeListener(OnRatingChangeListener mOnRatingChangeListener) {
        this.mOnRatingChangeListener = mOnRatingChangeListener;
    }

    public interface OnRatingChangeListener {
        /**
         * The rating is passed as a float, but it is always a whole number of stars.
         */
        void onChange(float rating, int numsStar);
    }
}

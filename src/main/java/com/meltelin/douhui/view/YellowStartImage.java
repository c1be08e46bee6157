/*
 * A star rating view. It draws starCount empty star drawables in a row, then paints the filled
 * part with a BitmapShader of the fill image, widening it in proportion to starMark. When touch is
 * enabled, the touch x position is turned into a mark. setStarMark rounds the mark, notifies the
 * listener and redraws. init reads size, spacing, count and both images from styled attributes,
 * and onMeasure fixes the view size from those values.
 */
package com.meltelin.douhui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meltelin.douhui.R;

/**
 * Simple Start Image 
 * ClassName: YellowStartImage <br/>
 */
public class YellowStartImage extends View {
    /** Painter */
    private Paint paint;

    /** Start distance */
    private int starDistance = 0;

    /** Start size */
    private int starSize;

    /** Start count */
    private int starCount = 5;

    /** Picture of start */
    private Bitmap starFillBitmap;

    /** Empty Star Image */
    private Drawable starEmptyDrawable;

    /** Mark for this start */
    private float starMark = 0;

    /** Listener for change event */
    private OnStarChangeListener onStarChangeListener;

    /** Mark int */
    private boolean integerMark = false;
    
    /** Click is enable */
    private boolean bCanClick = false;

    public YellowStartImage (Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public YellowStartImage (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /*
     * drawable to Bitmap
     */
    private Bitmap drawableToBitmap (Drawable drawable) {
        Bitmap bitmap = null;
        if (drawable == null) {
            return null;
        }
        else {
            // The image is rasterised at starSize by starSize, so starSize must already be read;
            // init sets it before calling this.
            bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, starSize, starSize);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * init function
     * 
     * @param context
     * @param attrs
     */
    private void init (Context context, AttributeSet attrs) {
        setClickable(true);
        // Attributes are read by index 0 to 4 in the styleable's order. The defaults are distance
        // 0, size 20 px and count 5.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ratingBarAttrs);
        starDistance = (int)typeArray.getDimension(0, 0);
        starSize = (int)typeArray.getDimension(1, 20F);
        starCount = typeArray.getInteger(2, 5);
        starEmptyDrawable = typeArray.getDrawable(3);
        starFillBitmap = drawableToBitmap(typeArray.getDrawable(4));
        typeArray.recycle();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The shader is anchored to the canvas origin, so a starSize square drawn at (0,0) shows
        // the whole fill image. Translating the canvas moves the shader with it, and CLAMP
        // stretches edge pixels past the bitmap.
        paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    public float getStarMark () {
        return starMark;
    }

    @Override
    protected void onDraw (Canvas canvas) {

        super.onDraw(canvas);
        // Nothing is drawn unless both the empty and the fill images are present.
        if (starFillBitmap != null && starEmptyDrawable != null) {
            for (int i = 0; i < starCount; i++) {
                // Star i spans x from i*(distance+size) to that plus size. With size 20 and
                // distance 5, star 2 covers 50 to 70.
                starEmptyDrawable.setBounds(i * (starDistance + starSize), 0, i * (starDistance + starSize)
                        + starSize, starSize);
                starEmptyDrawable.draw(canvas);
            }
            if (starMark > 1F) {
                canvas.drawRect(0, 0, starSize, starSize, paint);
                // Integer mark: the first star is already drawn, and the loop adds mark-1 more,
                // each shifted by distance+size. A mark of 3 fills at x 0, 25 and 50.
                if (starMark - (int)starMark == 0) {
                    for (int i = 1; i < starMark; i++) {
                        canvas.translate(starDistance + starSize, 0);
                        canvas.drawRect(0, 0, starSize, starSize, paint);
                    }
                }
                else {
                    // Fractional mark: with 2.5, the loop runs once (1 < 1.5) for a second full
                    // star. The lines below then shift again and draw a half-width third star,
                    // 20*0.5=10 px wide.
                    for (int i = 1; i < starMark - 1; i++) {
                        canvas.translate(starDistance + starSize, 0);
                        canvas.drawRect(0, 0, starSize, starSize, paint);
                    }
                    canvas.translate(starDistance + starSize, 0);
                    // The partial width uses the fraction rounded to one decimal.
                    canvas.drawRect(0, 0,
                            1F * starSize
                                    * (Math.round((starMark - (int)starMark) * 10) * 1.0F / 10), starSize, paint);
                }
            }
            else {
                // For a mark of 1 or less, only part of the first star is filled, and a mark of 0
                // draws a zero-width rect.
                canvas.drawRect(0, 0, starSize * starMark, starSize, paint);
            }
        }
    };

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's constraints are overridden. The width is count*size+(count-1)*distance and
        // the height is size; for example 5*20+4*5=120.
        setMeasuredDimension(starSize * starCount + starDistance * (starCount - 1), starSize);
    }

    @Override
    public boolean onTouchEvent (MotionEvent event) {
        if(bCanClick){
            // x is clamped to the measured width, so the mark stays between 0 and starCount.
            int x = (int)event.getX();
            if (x < 0)
                x = 0;
            if (x > getMeasuredWidth())
                x = getMeasuredWidth();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Each star gets an equal share of the width, spacing included. With width
                    // 120, count 5 and x 60, the mark is 2.5.
                    setStarMark(x * 1.0F / (getMeasuredWidth() * 1.0F / starCount));
                    break;
                case MotionEvent.ACTION_MOVE:
                    setStarMark(x * 1.0F / (getMeasuredWidth() * 1.0F / starCount));
                    break;
                case MotionEvent.ACTION_UP:
                    break;
            }
            invalidate();
        }
        // The base class still processes the event, so click handling from setClickable(true)
        // keeps working.
        return super.onTouchEvent(event);
    }

    /**
     * Enables or disables setting the mark by touch.
     * 
     * @param bCanClick
     */
    public void setCanClickable (boolean bCanClick) {
        this.bCanClick = bCanClick;
    }

    public void setIntegerMark (boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setOnStarChangeListener (OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    /**
     * set the mark of this start
     * @param mark
     */
    public void setStarMark (float mark) {
        if (integerMark) {
            // Integer mode rounds up, so 2.1 becomes 3.
            starMark = (int)Math.ceil(mark);
        }
        else {
            // Otherwise the mark is rounded to one decimal: 2.46 gives 24.6, then 25, then 2.5.
            starMark = Math.round(mark * 10) * 1.0F / 10;
        }
        if (onStarChangeListener != null) {
            // The listener fires on every call, including each ACTION_MOVE, even when the value
            // has not changed.
            onStarChangeListener.onStarChange(starMark);
        }
        invalidate();
    }

    /**
     * Interface definition for a callback
     *         to be invoked when the star's mark is changed.
     */
    public static interface OnStarChangeListener {
        /**
         * mark change callback
         * 
         * @param mark
         */
        public void onStarChange (float mark);
    };
}
